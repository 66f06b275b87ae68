/*
 * Shows a task summary screen with six rows, three for each of two task groups, and two badge
 * labels with counts from the server. initView binds the views and gives each row a click that
 * starts its own activity. initNum posts to the TaskOrder index endpoint and shows or hides each
 * badge from the response. It runs from initData, whenever the fragment becomes visible, and on
 * every onResume, so the counts are fetched again after returning from any of the row activities.
 */
package com.sr.strawberry.fragment.Already;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.FlowCancelActivity;
import com.sr.strawberry.activitys.Already.FlowDoneActivity;
import com.sr.strawberry.activitys.Already.FlowtaskUnfinishedActivity;
import com.sr.strawberry.activitys.Already.PaytaskCancelActivity;
import com.sr.strawberry.activitys.Already.PaytaskDoneActivity;
import com.sr.strawberry.activitys.Already.PaytaskUnfinishedActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.yijierenwu.RenwRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

public class AlreadyFragment extends CommonLazyFragment {
    public static AlreadyFragment newInstance(){
        AlreadyFragment fragment = new AlreadyFragment();
        return fragment;
    }


    private TextView title_name;

    /**
     * Badge for the first row group; only initNum changes its text and visibility, from count1.
     */
    private TextView iv_point_pay;

    private LinearLayout lin_paytask_unfinished;//刷单任务//未完成
    private LinearLayout lin_paytask_done;//刷单任务//已完成
    private LinearLayout lin_paytask_cancel;//刷单任务//已取消

    /**
     * Badge for the second row group, driven by count2 in the same way.
     */
    private TextView iv_point_flow;

    private LinearLayout lin_flowtask_unfinished;//浏览任务//未完成
    private LinearLayout lin_flowtask_done;//浏览任务//已完成
    private LinearLayout lin_flowtask_cancel;//浏览任务//已取消

    @Override
    protected void initView() {

        // Views must be bound here before any initNum response arrives, because the success
        // callback writes to both badges without checking them.
        title_name=(TextView)findViewById(R.id.title_name);
        title_name.setText("我的任务");

        iv_point_pay=(TextView)findViewById(R.id.iv_point_pay);
        iv_point_flow=(TextView)findViewById(R.id.iv_point_flow);

        lin_paytask_unfinished=(LinearLayout)findViewById(R.id.lin_paytask_unfinished);
        // Each row only starts an activity through the base class helper; no extras are passed, so
        // the target screen loads its own data.
        lin_paytask_unfinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PaytaskUnfinishedActivity.class);
            }
        });
        lin_paytask_done=(LinearLayout)findViewById(R.id.lin_paytask_done);
        lin_paytask_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PaytaskDoneActivity.class);
            }
        });

        lin_paytask_cancel=(LinearLayout)findViewById(R.id.lin_paytask_cancel);
        lin_paytask_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PaytaskCancelActivity.class);
            }
        });

        lin_flowtask_unfinished=(LinearLayout)findViewById(R.id.lin_flowtask_unfinished);
        lin_flowtask_unfinished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FlowtaskUnfinishedActivity.class);
            }
        });
        lin_flowtask_done=(LinearLayout)findViewById(R.id.lin_flowtask_done);
        lin_flowtask_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FlowDoneActivity.class);
            }
        });

        lin_flowtask_cancel=(LinearLayout)findViewById(R.id.lin_flowtask_cancel);
        lin_flowtask_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(FlowCancelActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_already;
    }

    @Override
    protected int getTitleBarId() {
        // Returns 0 instead of a view id; the heading text is put on title_name in initView
        // instead.
        return 0;
    }

    @Override
    protected void initData() {
        // First fetch of the badge counts; later fetches come from setUserVisibleHint and
        // onResume.
        initNum();
    }


    private void initNum(){
        // Only a success callback is registered, so a failed request leaves both badges as they
        // were.
        String url= Authority.URL+"m=User&c=TaskOrder&a=index";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("任务---"+response);
                        RenwRes res=new Gson().fromJson(response, RenwRes.class);
                        // Badges change only when both is_login and status are 1; any other
                        // response leaves them untouched.
                        if (res.getIs_login()==1){
                            if (res.getStatus()==1){
                                // The pattern accepts only positive whole numbers without a
                                // leading zero. For example, "3" or "12" shows the badge with that
                                // text, while "0", "03", "" or "-1" hides it.
                                if (res.getArr().getCount1().matches("[1-9]\\d*")){
                                    iv_point_pay.setVisibility(View.VISIBLE);
                                    iv_point_pay.setText(res.getArr().getCount1());
                                }else {
                                    iv_point_pay.setVisibility(View.GONE);
                                }
                                if (res.getArr().getCount2().matches("[1-9]\\d*")){
                                    iv_point_flow.setVisibility(View.VISIBLE);
                                    iv_point_flow.setText(res.getArr().getCount2());
                                }else {
                                    iv_point_flow.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    /**
     * 是否使用沉浸式
     */
    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base class returns, so this screen takes the opposite status bar
        // setting to the default.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches the counts again each time the fragment is reported visible, for example when it
        // is selected in a pager.
        if (isVisibleToUser) {
            initNum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Goes through setUserVisibleHint so that resuming also fetches the counts. It also tells
        // the base class on every resume that the fragment is visible.
        setUserVisibleHint(true);
    }
}

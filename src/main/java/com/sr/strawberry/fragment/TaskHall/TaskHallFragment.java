/*
 * Shows a home screen with earnings totals, a scrolling banner of news titles and shortcut tiles
 * that open other screens. initData, which onResume calls, reads a stored status flag into `key`,
 * posts a home-summary request and a newbie-task request, then fills the views and `wcRes` from
 * the replies. A handler task, first posted from initView, repeats every 3 seconds while `run` is
 * true; each tick asks the order endpoint for two counts and re-reads the stored flag. `key`
 * decides through initOk whether the rotating circle is shown, and the dispatch button is gated on
 * `wcRes`. onDestroy removes the pending task.
 */
package com.sr.strawberry.fragment.TaskHall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.ToastDialog;
import com.sr.strawberry.LoginActivity;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.HelpActivity;
import com.sr.strawberry.activitys.Me.NewTeachActivity;
import com.sr.strawberry.activitys.TaskHall.BenjinActivity;
import com.sr.strawberry.activitys.TaskHall.GgLbActivity;
import com.sr.strawberry.activitys.TaskHall.JiedanActivity;
import com.sr.strawberry.activitys.TaskHall.SigninActivity;
import com.sr.strawberry.activitys.TaskHall.XinsRenwActivity;
import com.sr.strawberry.activitys.TaskHall.YongjinActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.shouye.ShouyeRes;
import com.sr.strawberry.bean.shouye.XsreWcRes;
import com.sr.strawberry.bean.yijierenwu.RenwRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.utils.SharedPrefUtility;
import com.superluo.textbannerlibrary.ITextBannerItemClickListener;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TaskHallFragment extends CommonLazyFragment {

    private TitleBar taskhall_title;
    private TextView title_name;
    private ImageView fanhui;
    private RelativeLayout rl_getmoney;
    private RelativeLayout rl_remoney;
    private Button btn_dispatch;
    private LinearLayout xsrw;
    private TextView tv_getmoney;
    private ShouyeRes res;
    private XsreWcRes wcRes;
    private TextView tv_remoney;
    private TextView tv_report_task;
    private TextView tv_report_master;
    private TextBannerView tv_banner;
    private LinearLayout xsjx;
    private LinearLayout zxkf;
    private ImageView iv_circle_roate;
    /**
     * Declared here but not read or written anywhere in this class.
     */
    private int returnedData;

    public static TaskHallFragment newInstance(){
        return new TaskHallFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taskhall;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        run = true;
        // Polling begins 3 seconds after the views are bound, so initNum first runs on that first
        // tick rather than at once.
        handler.postDelayed(task,3000);

        title_name = findViewById(R.id.title_name);
        title_name.setText("首页");
        fanhui = findViewById(R.id.fanhui);
        fanhui.setVisibility(View.VISIBLE);
        //签到
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SigninActivity.class);
            }
        });
        rl_getmoney = findViewById(R.id.rl_getmoney);
        rl_getmoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(YongjinActivity.class);
            }
        });
        rl_remoney = findViewById(R.id.rl_remoney);
        rl_remoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BenjinActivity.class);
            }
        });
        btn_dispatch = findViewById(R.id.btn_dispatch);
        btn_dispatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run left to right, so while the newbie-task reply has not yet arrived
                // (`wcRes` null) or any nested level is missing, the toast shows instead of an
                // exception. The order screen opens only when both the examination and binding
                // fields differ from "0".
                if (wcRes == null || wcRes.getArr() == null || wcRes.getArr().getInfo() == null
                        || wcRes.getArr().getInfo().getNewbie_examination().equals("0")||wcRes.getArr().getInfo().getNewbie_binding().equals("0")){
                    ToastUtils.show("请先完成新手任务");
                }else {
                    startActivity(JiedanActivity.class);
                }

            }
        });
        xsrw = findViewById(R.id.xsrw);
        xsrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(XinsRenwActivity.class);
            }
        });
        tv_getmoney = findViewById(R.id.tv_getmoney);
        tv_remoney = findViewById(R.id.tv_remoney);
        tv_report_task = findViewById(R.id.tv_report_task);
        tv_report_master = findViewById(R.id.tv_report_master);
        tv_banner = findViewById(R.id.tv_banner);
        xsjx = findViewById(R.id.xsjx);
        xsjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(NewTeachActivity.class);
            }
        });
        zxkf = findViewById(R.id.zxkf);
        zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(HelpActivity.class);
            }
        });
        iv_circle_roate = findViewById(R.id.iv_circle_roate);
    }
    /**
     * 查询角标的数字
     */
    private void initNum() {
        OkGo.post(Authority.URL+"m=User&c=TaskOrder&a=index")
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("任务大厅红色数字---"+s.toString());
                        Gson gson = new Gson();
                        RenwRes res = gson.fromJson(s, RenwRes.class);
                        // The counts are only read when both the login flag and the status equal
                        // 1; any other reply changes nothing.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            int count1 = Integer.parseInt(res.getArr().getCount1());
                            int count2 = Integer.parseInt(res.getArr().getCount2());

                            // Any order in either count stops polling and hides the spinner.
                            // Otherwise the spinner stays driven by the stored status.
                            if (count1 > 0 || count2 > 0){
                                key=0;
                                initOk();//不用跑
                                run =false;
                            }else {
                                //一直跑
                                initOk();
                                run =true;
                            }


                        }
                    }
                });
    }

    @Override
    protected void initData() {
        SharedPreferences perference = BaseApplication.getContext().getSharedPreferences("cdy_status", Activity.MODE_PRIVATE);
        // When no status has been stored, the default 0 keeps the circle hidden.
        key = perference.getInt("status", 0);
        LogUtil.e("主页面-----"+key);
        // Called before the network request so the circle reflects the stored flag right away,
        // without waiting for any reply.
        initOk();
        //界面初始化
        String url = Authority.URL+"m=User&c=Index&a=index";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("首页--"+response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, ShouyeRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            // Concatenating with an empty string turns each amount into text
                            // whatever its declared type, so setText receives a string.
                            tv_getmoney.setText(""+res.getArr().getArray().getYj_money());
                            tv_remoney.setText(""+res.getArr().getArray().getBj_money());
                            tv_report_task.setText("任务收入"+res.getArr().getArray().getRw_money()+"金");
                            tv_report_master.setText("推广奖励"+res.getArr().getArray().getTg_money()+"金");

                            // The banner is filled only after a successful reply, because
                            // initFlippe reads the news list from `res`.
                            initFlippe();//幻灯片
                        }else {
                            // Only is_login 0 is handled. Any other failing combination leaves the
                            // views as they were.
                            switch (res.getIs_login()){
                                case 0:
                                    // The login screen opens 1.5 seconds later so the warning
                                    // dialog below can be seen first. The null check covers the
                                    // fragment being detached during that delay, when
                                    // getActivity() returns null.
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            startActivity(new Intent(getActivity(),LoginActivity.class));
                                            getActivity().finish();
                                        }
                                    },1500);
                                    // Clears the saved login flag and login data at once, before
                                    // the delayed switch to the login screen.
                                    SharedPrefUtility.setParam(getActivity(), "isLogin",false);
                                    SharedPrefUtility.removeParam(getActivity(), "loginData");
                                    new ToastDialog.Builder(getActivity())
                                            .setType(ToastDialog.Type.WARN)
                                            .setMessage("您的账号在其他设备登录")
                                            .show();
                                    break;
                            }
                        }
                    }
                })
                .build()
                .post();
        // Sent right after the summary request without waiting for it, so the two replies may
        // arrive in either order.
        initWc();
    }

    /**
     * 圆圈旋转动画
     */
    private void initOk() {
        // Only a value of exactly 1 shows the spinning circle; any other value hides it and clears
        // its animation.
        if (key==1){
            iv_circle_roate.setVisibility(View.VISIBLE);
            // Rotates about the image centre (0.5 of its own width and height), one 0–359 degree
            // turn every 1000 ms at constant speed, repeating without end until clearAnimation is
            // called.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f,359.0f,
                    Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(false);
            iv_circle_roate.setAnimation(rotateAnimation);
            iv_circle_roate.startAnimation(rotateAnimation);

        }else {
            iv_circle_roate.setVisibility(View.GONE);
            iv_circle_roate.clearAnimation();
        }


    }

    /**
     * Created without an explicit looper, so it posts to the looper of the thread that builds the
     * fragment. Both the task and initNum's follow-up work touch views from there.
     */
    private final Handler handler = new Handler();

    /**
     * Gates the polling loop. Once a tick finds it false, the task stops re-posting itself; only
     * another call to initView posts it again.
     */
    private boolean run = false;

    /**
     * Status flag mirrored from the "cdy_status" preferences. initNum can force it to 0, but the
     * next tick or initData overwrites it with the stored value.
     */
    private int key;
    final Runnable task = new Runnable() {
        @Override
        public void run() {
            // initNum is asynchronous, so its reply uses whatever `key` holds when it arrives,
            // normally the value re-read just below.
            if (run){
                initNum();

                SharedPreferences perference = BaseApplication.getContext().getSharedPreferences("cdy_status", Activity.MODE_PRIVATE);
                key = perference.getInt("status", 0);
                LogUtil.e("主页面-----"+key);
                // Re-posting itself makes the task a 3-second loop; it is never queued twice from
                // here because each run posts at most one successor.
                handler.postDelayed(this,3000);
            }
        }
    };

    /**
     * 新手任务是否完成
     */
    private void initWc() {
        String url = Authority.URL+"m=User&c=NewbieTask&a=index";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("新手任务完成----"+response.toString());
                        Gson gson = new Gson();
                        wcRes = gson.fromJson(response, XsreWcRes.class);
                        // The reply is kept in `wcRes` even when the user is not logged in, so the
                        // dispatch check always works on the latest reply.
                        if (wcRes.getIs_login()==1){
                            switch (wcRes.getStatus()){

                            }
                        }

                    }
                })
                .build()
                .post();
    }

    /**
     * 滚动标题
     */
    private void initFlippe() {
        List<String> datas = new ArrayList<>();
        // Titles are copied in the order the server lists them; an empty news list gives the
        // banner an empty list.
        for (int i = 0; i <res.getArr().getNews_list().size() ; i++) {
            datas.add(res.getArr().getNews_list().get(i).getTitle());
        }
        tv_banner.setDatas(datas);
        tv_banner.setItemOnClickListener(new ITextBannerItemClickListener() {
            @Override
            public void onItemClick(String data, int position) {
                // Every banner item opens the same list screen; the clicked text and position are
                // not passed on.
                Intent intent = new Intent(getActivity(), GgLbActivity.class);
                startActivity(intent);
            }
        });
        Collections.reverse(datas);
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's choice, so this screen takes the opposite status-bar setting
        // from the default.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner animates only while the screen is resumed; onStop halts it. Calling initData
        // here refreshes the totals and the newbie status on every return to the screen.
        tv_banner.startViewAnimator();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        tv_banner.stopViewAnimator();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued tick so the handler no longer calls into this fragment or its views
        // after it is destroyed.
        handler.removeCallbacks(task);

    }
}

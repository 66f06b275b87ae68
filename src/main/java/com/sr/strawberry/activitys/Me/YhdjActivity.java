/*
 * Shows the user's id, level and avatar above a paged log from the IntegralLog endpoint. The three
 * header values come from intent extras and are written each time initData runs. initData then
 * posts the current page and appends its rows to the adapter built over total. Refresh and
 * load-more follow the same page logic as the promoted-users list: refresh resets to page 1, and
 * load-more uses the last reply to decide whether to fetch more. The rules link opens
 * YhgzActivity.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.YhdjRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class YhdjActivity extends CommonActivity {
    private TextView yhid;
    /**
     * Page sent with the next IntegralLog request; load-more raises it and refresh sets it back to
     * 1.
     */
    int page=1;
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * Last parsed reply, null until one arrives; load-more uses it to judge whether more pages
     * exist.
     */
    private YhdjRes res;
    private RefreshLayout refreshLayout;
    private TextView yhdj;
    private ImageView yh_img;
    private TextView guize;
    /**
     * List the adapter was built on; refresh clears it in place.
     */
    private List<YhdjRes.ArrBean.ListBean> total=new ArrayList<>();
    @Override
    protected void initData() {
        // Page this request is for, checked against page when the reply arrives.
        final int requestPage = page;
        Intent intent=getIntent();
        String img=intent.getStringExtra("img");
        String id=intent.getStringExtra("id");
        String dj=intent.getStringExtra("dj");
        // These writes use views found in initView, so initData relies on initView having run
        // first. They repeat with the same extras on every page load.
        yhid.setText("用户ID："+id);
        yhdj.setText("用户等级："+dj);
        // Glide loads the URL from the img extra into yh_img, scoped to this activity.
        Glide.with(YhdjActivity.this).load(img).into(yh_img);
        String url=Authority.URL+"m=User&c=UserInfo&a=IntegralLog";
        RestClient.builder().url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Skips a reply for a page above the current one, such as a page 2 reply
                        // arriving after refresh reset page to 1.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("用户等级流水--"+response.toString());
                        Gson gson=new Gson();
                        res=gson.fromJson(response,YhdjRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    protected void initView() {
        yhid=findViewById(R.id.yhid);
        yhdj=findViewById(R.id.yhdj);
        yh_img=findViewById(R.id.yh_img);
        listView=findViewById(R.id.listView);
        adapter=new CommonAdapter<YhdjRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_yhdj) {
            @Override
            public void convert(ViewHolder holder, YhdjRes.ArrBean.ListBean listBean) {
                // Each log row shows the entry's num, msg and time values.
                holder.setText(R.id.jifen,listBean.getNum());
                holder.setText(R.id.rizhi,listBean.getMsg());
                holder.setText(R.id.time,listBean.getTime());
            }
        };
        listView.setAdapter(adapter);

        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (res==null){
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // Raised even on the branches below that end the list; refresh resets it.
                        page=page+1;
                        if (res.getIs_login()==1&&res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size()<10){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            initData();
                            refreshLayout.finishLoadMore();//传入false表示加载失败
                        }
                    }
                }, 500);
            }

            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Clears the no-more-data state so load-more works again after a refresh.
                        refreshLayout.setNoMoreData(false);
                        total.clear();
                        adapter.notifyDataSetChanged();
                        page=1;
                        initData();
                    }
                }, 500);
            }
        });
        // Reset the header's start inset once the layout is ready
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
        guize=findViewById(R.id.guize);
        guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the level rules table.
                startActivity(YhgzActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yhdj;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

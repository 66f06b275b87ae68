/*
 * Lists the users this account has promoted, one page at a time, from the sonlist endpoint.
 * initData posts the current page and appends the parsed rows to the adapter, which initView built
 * over the shared total list. Pull-to-refresh clears total, resets page to 1 and fetches again.
 * Load-more uses the last stored reply to decide whether to fetch the next page or mark the list
 * finished. Each row's chat button opens ChatActivity for that user's id.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.ChatActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.TgyhRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TgyhActivity extends CommonActivity {
    /**
     * Page number sent with the next request. It starts at 1, load-more raises it, and refresh
     * sets it back to 1.
     */
    int page=1;
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * Last parsed reply, null until the first one arrives. Load-more reads it to judge whether
     * another page exists.
     */
    private TgyhRes res;
    private RefreshLayout refreshLayout;
    /**
     * List the adapter was built on; refresh clears it in place, so the adapter keeps the same
     * list object.
     */
    private List<TgyhRes.ArrBean.ListBean> total=new ArrayList<>();
    @Override
    protected void initData() {
        // Captures the page this request was sent for, so its reply can be compared with the page
        // the screen is on when it arrives.
        final int requestPage = page;
        String url=Authority.URL+"m=User&c=UserInfo&a=sonlist";
        RestClient.builder().url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops a reply for a page beyond the current one. Example: a page 3
                        // request is still in flight when refresh resets page to 1; since 3 > 1,
                        // its rows are not appended to the freshly cleared list.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("推广的用户---"+response.toString());
                        Gson gson=new Gson();
                        res=gson.fromJson(response,TgyhRes.class);
                        // Rows are appended only when both flags are 1. Otherwise res is still
                        // stored, and load-more checks it next time.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    protected void initView() {
        listView=findViewById(R.id.listView);
        adapter=new CommonAdapter<TgyhRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_tghy) {
            @Override
            public void convert(ViewHolder holder, TgyhRes.ArrBean.ListBean listBean) {
                holder.setText(R.id.yhid,"ID:"+listBean.getId());
                holder.setText(R.id.time,listBean.getTime());
                holder.setText(R.id.zt,listBean.getStatus());
                holder.setOnClickListener(R.id.chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(TgyhActivity.this,ChatActivity.class);
                        // The clicked row's id goes to the chat screen as the to_id extra.
                        intent.putExtra("to_id",listBean.getId());
                        startActivity(intent);
                    }
                });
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
                        // No reply has arrived yet, so there is nothing to judge. The spinner
                        // stops and page stays unchanged.
                        if (res==null){
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // page is raised before the checks, so it also grows on the branches that
                        // end the list; refresh later sets it back to 1.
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
                        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tgyh;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

/*
 * Shows the user's revoked browse-task orders as a paged list with pull-to-refresh and load-more.
 * initData posts the current page to the end_list endpoint, parses the reply into the shared res
 * field and appends its rows to the adapter, which draws each order and opens CancelxqActivity
 * from its detail button. The refresh and load-more handlers share page, total and res with
 * initData. Load-more decides whether another page exists from the last parsed res.
 */
package com.sr.strawberry.activitys.Already;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.YcxRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览任务-已撤销
 */
public class FlowCancelActivity extends CommonActivity {
    /**
     * 1-based page sent with each request: refresh resets it to 1, load-more raises it, and
     * initData reads it both to build the request and to spot stale replies.
     */
    int page = 1;

    private ListView listView;
    private RefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * Backing list given to the adapter; refresh empties this same instance rather than replacing
     * it.
     */
    private List<YcxRes.ArrBean.ListBean> total = new ArrayList<>();
    /**
     * Last reply accepted by initData, null until one arrives.
     */
    private YcxRes res;

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);

        adapter = new CommonAdapter<YcxRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_ycx) {
            @Override
            public void convert(ViewHolder holder, final YcxRes.ArrBean.ListBean item) {
                holder.setText(R.id.name, item.getShop_title());
                ImageView view = (ImageView) holder.getView(R.id.img);
                Glide.with(FlowCancelActivity.this).load(item.getShop_cover()).into(view);

                holder.setText(R.id.bh, "订单编号  " + item.getOrder_sn());
                holder.setText(R.id.time, "撤销时间  " + item.getRepeal_time());
                holder.setText(R.id.liyou, "撤销理由  " + item.getRepeal_msg());

                // The detail button passes the row's merchant id, title, cover, order number, add
                // time, revoke time and reason as extras.
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        //已完结 撤销 详情
                        Intent intent = new Intent(FlowCancelActivity.this, CancelxqActivity.class);
                        intent.putExtra("sjid", item.getMerchant_id());
                        intent.putExtra("name", item.getShop_title());
                        intent.putExtra("img", item.getShop_cover());
                        intent.putExtra("bh", item.getOrder_sn());
                        intent.putExtra("jd_time", item.getAdd_time());
                        intent.putExtra("cx_time", item.getRepeal_time());
                        intent.putExtra("liyou", item.getRepeal_msg());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After 500 ms this ends the header animation and re-enables load-more after an
                // earlier end-of-data state. It then empties the list and restarts from page 1.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                        total.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no reply parsed yet there is nothing to judge, so the gesture
                        // simply ends.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // The page is raised before the data checks, so it also rises when no
                        // request follows.
                        page++;
                        // A logged-in reply with status 0 ends paging, the same as a short or
                        // empty page.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (res.getArr() == null || res.getArr().getList() == null
                                || res.getArr().getList().size() < 10) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Only a previous reply of 10 or more rows asks for more; e.g. 10 rows
                            // after page 2 makes page 3 and requests it, while 7 rows stops. The
                            // gesture ends without waiting for the reply.
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 500);
            }
        });

        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // Records which page this request asks for, so the reply can be checked against page when
        // it returns.
        final int requestPage = page;
        //浏览任务-已撤销
        String url = Authority.URL + "m=User&c=BrowseTask&a=end_list";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Ignores replies for a page beyond the current one: if page 3 was
                        // requested and a refresh then set page to 1, that reply (3 > 1) is
                        // dropped, so its rows don't follow the fresh first page.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("浏览任务--已撤销--" + response.toString());
                        Gson gson = new Gson();
                        // Every reply that passes the check replaces res, even one with status
                        // other than 1, so load-more always judges the latest reply.
                        res = gson.fromJson(response, YcxRes.class);
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_cancel;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}

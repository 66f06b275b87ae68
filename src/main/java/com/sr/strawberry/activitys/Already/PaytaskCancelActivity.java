/*
 * Lists cancelled task orders page by page from the TaskOrder end_list endpoint in a
 * pull-to-refresh ListView. initData posts the current page, and a reply with is_login and status
 * both 1 has its list appended through adapter.appendData. Pulling down clears total and restarts
 * at page 1. Pulling up advances page and fetches again only when the last reply held at least ten
 * rows. res holds the latest accepted reply and drives that load-more decision, and each row opens
 * CancelxqActivity with its fields as extras.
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
 * 撤销
 */
public class PaytaskCancelActivity extends CommonActivity {
    private ListView listView;
    private CommonAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Next page to request, and 1 after a refresh. onLoadMore increments it before deciding
     * whether to fetch, so it can run past the last page until a refresh resets it.
     */
    int page = 1;
    private YcxRes res;
    /**
     * Backing list handed to the adapter. A refresh clears it in place, so the adapter keeps the
     * same list instance.
     */
    private List<YcxRes.ArrBean.ListBean> total = new ArrayList<>();

    @Override
    protected void initView() {
        listView = findViewById(R.id.listView);
        adapter = new CommonAdapter<YcxRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_ycx) {
            @Override
            public void convert(ViewHolder holder, final YcxRes.ArrBean.ListBean item) {
                holder.setText(R.id.name, item.getShop_title());
                ImageView view = (ImageView) holder.getView(R.id.img);
                Glide.with(PaytaskCancelActivity.this).load(item.getShop_cover()).into(view);
                holder.setText(R.id.bh, "订单编号  " + item.getOrder_sn());
                holder.setText(R.id.time, "撤销时间  " + item.getRepeal_time());
                holder.setText(R.id.liyou, "撤销理由  " + item.getRepeal_msg());
                // The detail click sends the row's merchant id, title, cover, order number, add
                // time, cancel time and reason as extras.
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PaytaskCancelActivity.this,CancelxqActivity.class);
                        intent.putExtra("sjid",item.getMerchant_id());
                        intent.putExtra("name",item.getShop_title());
                        intent.putExtra("img",item.getShop_cover());
                        intent.putExtra("bh",item.getOrder_sn());
                        intent.putExtra("jd_time",item.getAdd_time());
                        intent.putExtra("cx_time",item.getRepeal_time());
                        intent.putExtra("liyou",item.getRepeal_msg());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // After a 500 ms delay, the refresh resets the no-more-data flag, clears the rows
                // and the page, then fetches page 1. Clearing before the fetch keeps old rows from
                // mixing with new ones.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        total.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        initData();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no reply yet there is nothing to judge further data from, so the
                        // loading indicator just stops.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        page++;
                        // A reply with is_login 1 and status 0 counts as the end of the list.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Fewer than ten rows in the last reply marks the final page; e.g. 7
                            // rows stop paging, while 10 rows fetch the page number that was just
                            // incremented.
                            if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size() < 10) {
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                initData();
                                refreshLayout.finishLoadMore();
                            }
                        }

                    }
                }, 500);
            }
        });
        // After a 500 ms delay, sets the refresh header's start inset to px2dp(0).
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // requestPage keeps the page this request was sent for. If a refresh resets page to 1
        // while a page-3 request is in flight, 3 > 1 and that reply is dropped instead of being
        // appended to the cleared list.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=TaskOrder&a=end_list";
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
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("垫付任务--已撤销--" + response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, YcxRes.class);
                        // Only a reply with is_login 1 and status 1 appends rows; other replies
                        // are still kept in res for onLoadMore to read.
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
        return R.layout.activity_paytask_cancel;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}

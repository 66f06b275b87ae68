/*
 * Lists the user's finished advance-payment task orders from the TaskOrder ok_list endpoint, one
 * page at a time, with pull-to-refresh and load-more. initView builds the row adapter and the
 * refresh layout listeners, and initData posts a request for the current page and appends a
 * successful result. The fields page, total and res are shared: refresh clears the rows, resets
 * page to 1 and refetches. Load-more advances page, then fetches again only if the last response
 * held a full page of at least 10 rows. Tapping a row's detail button opens a screen chosen by the
 * order's task type.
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
import com.sr.strawberry.bean.renwu.YwcRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */

public class PaytaskDoneActivity extends CommonActivity {

    private ListView listView;
    private RefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * Last parsed response, whether or not it succeeded; load-more reads it to decide whether
     * another page exists, and it stays null until the first response arrives.
     */
    private YwcRes res;
    //分页
    int page = 1;
    /**
     * Backing list the adapter is built over; refresh empties it before refetching from page 1.
     */
    private List<YwcRes.ArrBean.ListBean> total = new ArrayList<>();

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        // Binds one completed order per row: account name, add time, cover image, commission,
        // advance amount and refund type.
        adapter = new CommonAdapter<YwcRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_ywc) {
            @Override
            public void convert(ViewHolder holder, final YwcRes.ArrBean.ListBean item) {
                holder.setText(R.id.name, item.getAccount_name());
                holder.setText(R.id.time, item.getAdd_time());
                ImageView img = (ImageView) holder.getView(R.id.img);
                Glide.with(PaytaskDoneActivity.this).load(item.getShop_cover()).into(img);
                holder.setText(R.id.jine, "¥" + item.getUser_brokerage());
                // Advance amount shown as a sentence, e.g. a shop price of 50 becomes "垫资50元".
                holder.setText(R.id.dianf, "垫资" + item.getShop_price() + "元");
                holder.setText(R.id.ptfk, item.getRefund_type());
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dispatch on task type: "1", "4", "3", "0" and "2" each open a different
                        // detail screen, and any other value does nothing; every branch passes the
                        // order id, and every branch except "0" also passes tasktype.
                        if (item.getTask_type().equals("1")) {
                            //跳转任务详情
                            Intent a = new Intent(PaytaskDoneActivity.this, RenwxqQrActivity.class);
                            a.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                a.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(a);
                            //type=4退款
                        } else if (item.getTask_type().equals("4")) {
                            Intent a = new Intent(PaytaskDoneActivity.this, TuikRwActivity.class);
                            a.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                a.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(a);
                        } else if (item.getTask_type().equals("3")) {
                            Intent a = new Intent(PaytaskDoneActivity.this, TebRwQrActivity.class);
                            a.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                a.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(a);
                            //type=0第一单
                        } else if (item.getTask_type().equals("0")) {
                            //跳转任务详情
                            Intent a = new Intent(PaytaskDoneActivity.this, Renwxq1QrActivity.class);
                            a.putExtra("id", item.getId());
                            startActivity(a);
                        } else if (item.getTask_type().equals("2")) {
                            Intent intent = new Intent(PaytaskDoneActivity.this, DnRenwxqQrActivity.class);
                            intent.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                intent.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(intent);
                        }
                    }
                });
            }

        };

        listView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reset runs 500 ms after the pull; finishRefresh ends the header animation,
                // and setNoMoreData(false) re-enables load-more after an earlier no-more-data end.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        // Rows are cleared and the adapter notified before the fetch, so old rows
                        // are gone when the new page 1 is appended.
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
                        // No response has arrived yet, so there is nothing to judge paging by;
                        // just stop the footer.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // page is advanced before the end checks, so it also moves up when no
                        // further request is made.
                        page++;
                        // A logged-in response with status 0 is taken to mean the server has no
                        // more rows.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size() < 10) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            // The footer is closed right after the request is sent, not when its
                            // response comes back.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 500);
            }
        });
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the header's start inset to px2dp(0), 500 ms after initView has run.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // Page number as it was when this request was sent, checked again when the response
        // arrives.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=TaskOrder&a=ok_list";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type", "android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops a response that was overtaken by a refresh: e.g. page 3 is in
                        // flight, a refresh resets page to 1, so 3 > 1 and the old rows are not
                        // appended to the cleared list.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("垫付任务--已完成--" + response.toString());
                        Gson gson = new Gson();
                        // res is replaced even when status is not 1, so the next load-more judges
                        // by this latest response.
                        res = gson.fromJson(response, YwcRes.class);
                        if (res.getIs_login() == 1) {
                            if (res.getStatus() == 1) {
                                // Rows are appended only when the user is logged in and status is
                                // 1; otherwise the list is left as it is.
                                adapter.appendData(res.getArr().getList());
                            }
                        }
                    }
                })
                .build()
                .post();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paytask_done;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}

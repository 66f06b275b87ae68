/*
 * Shows a paged list of task orders fetched with order_type 4; each row opens a detail screen
 * chosen by its task type. Most of these screens are the Qr variants, but type "4" opens
 * TuikRwActivity. initView builds the adapter over total and wires pull-to-refresh and load-more,
 * which both reach initData after 500 ms. initData posts the current page and stores the parsed
 * reply in res, and the next load-more reads res to decide whether to continue.
 */
package com.sr.strawberry.fragment.Already;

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
import com.sr.strawberry.activitys.Already.DnRenwxqQrActivity;
import com.sr.strawberry.activitys.Already.Renwxq1QrActivity;
import com.sr.strawberry.activitys.Already.RenwxqQrActivity;
import com.sr.strawberry.activitys.Already.TebRwQrActivity;
import com.sr.strawberry.activitys.Already.TuikRwActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.yijierenwu.DczRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PaydqrFragment extends CommonLazyFragment {

    private ListView listView;
    private CommonAdapter adapter;
    private RefreshLayout refreshLayout;

    /**
     * Most recent reply as parsed, whether or not it succeeded; it is null before the first, and
     * load-more checks it for the end of data.
     */
    private DczRes res;

    /**
     * Page the next request sends; refresh and isLazyLoad put it back to 1, and load-more adds
     * one.
     */
    int page = 1;
    /**
     * Backing list passed to the adapter; cleared on refresh and by isLazyLoad.
     */
    private List<DczRes.ArrBean.ListBean> total = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_dqr;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        // Shares the item_dcz_fk row layout and has no per-row countdown, so nothing needs
        // cancelling when the view goes.
        adapter = new CommonAdapter<DczRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_dcz_fk) {
            @Override
            public void convert(ViewHolder holder, final DczRes.ArrBean.ListBean item) {
                holder.setImageGlide(PaydqrFragment.this.getContext(), item.getShop_cover(), R.id.img);
                holder.setText(R.id.mc, item.getAccount_name());
                holder.setText(R.id.time, item.getAdd_time());

                holder.setText(R.id.je, "¥" + item.getUser_brokerage());
                holder.setText(R.id.pt, item.getRefund_type());
                holder.setText(R.id.dcz, item.getStatus_str());
                holder.setText(R.id.df, "垫付" + item.getMat_price() + "元");


                // Task type "1", "3", "0" and "2" open Qr screens and "4" opens TuikRwActivity;
                // all but "0" also pass tasktype, "0" sends only the id, and an unknown type opens
                // nothing.
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTask_type().equals("1")) {
                            Intent intent = new Intent(getActivity(), RenwxqQrActivity.class);
                            intent.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                intent.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(intent);
                        } else if (item.getTask_type().equals("4")) {
                            Intent intent = new Intent(getActivity(), TuikRwActivity.class);
                            intent.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                intent.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(intent);
                        } else if (item.getTask_type().equals("3")) {
                            Intent intent = new Intent(getActivity(), TebRwQrActivity.class);
                            intent.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                intent.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(intent);
                        } else if (item.getTask_type().equals("0")) {
                            Intent intent = new Intent(getActivity(), Renwxq1QrActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        } else if (item.getTask_type().equals("2")) {
                            Intent intent = new Intent(getActivity(), DnRenwxqQrActivity.class);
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
                // Runs 500 ms after the pull: it ends the spinner, lifts any no-more-data mark,
                // empties and redraws the list, then requests page 1.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Without this, an end mark left by an earlier load-more would keep
                        // load-more blocked after refresh.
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
                        // Before any reply there is nothing to judge, so the load-more just
                        // closes.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // The page goes up ahead of the checks, so it advances even when loading
                        // ends.
                        page++;
                        // A logged-in reply whose status is 0 ends the paging.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A previous page shorter than 10 rows counts as the last. A reply of
                            // 9 rows stops here with the toast, while 10 rows lets page 2 be
                            // fetched.
                            if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size() < 10) {
                                ToastUtils.show("数据全部加载完毕");
                                //完成刷新并设置 没有更多数据
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // The request is only started here; finishLoadMore closes the
                                // footer at once, without waiting for the reply.
                                initData();
                                //完成刷新
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }, 500);
            }
        });
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The header's start inset is set to 0, because px2dp(0) is 0, after the 500 ms
                // delay.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);

    }



    @Override
    protected void initData() {
        // Captured so a late reply can be spotted: if a refresh has set page to 1 while a page 2
        // request was pending, requestPage 2 > 1 and that reply is skipped.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=TaskOrder&a=list";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type", 4)
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("待确认列表----" + response);
                        Gson gson = new Gson();
                        // Stored before the status check, so load-more always works from the
                        // newest reply.
                        res = gson.fromJson(response, DczRes.class);
                        // Only a logged-in reply with status 1 appends rows.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    protected boolean isLazyLoad() {
        // Whenever the base class calls this, the list is emptied and the page reset to 1, and it
        // returns false.
        total.clear();
        page = 1;
        return false;
    }
}

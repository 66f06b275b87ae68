/*
 * Shows a paged list of task orders fetched with order_type 1, where each row counts down to its
 * expiry and opens a detail screen chosen by its task type. initView builds the adapter over the
 * shared total list and wires pull-to-refresh and load-more. Both of these run after a 500 ms
 * delay and end in initData. initData posts the current page, appends rows from a successful
 * reply, and keeps the parsed reply in res so the next load-more can judge whether more pages
 * exist. Row timers are collected in timers and cancelled in onDestroyView.
 */
package com.sr.strawberry.fragment.Already;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.DnRenwxqActivity;
import com.sr.strawberry.activitys.Already.Renwxq1Activity;
import com.sr.strawberry.activitys.Already.RenwxqActivity;
import com.sr.strawberry.activitys.Already.TebRwActivity;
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

public class PayDczFragment extends CommonLazyFragment {

    private ListView listView;
    private CommonAdapter adapter;
    private RefreshLayout refreshLayout;

    /**
     * Last parsed reply, whatever its status; load-more reads it to decide whether another page
     * exists, and it stays null until the first reply arrives.
     */
    private DczRes res;

    /**
     * Page sent with the next request: starts at 1, is set back to 1 by refresh and isLazyLoad,
     * and is raised by load-more.
     */
    int page = 1;
    /**
     * Backing list handed to the adapter; refresh and isLazyLoad empty it.
     */
    private List<DczRes.ArrBean.ListBean> total = new ArrayList<>();


    /**
     * Splits a millisecond count into hours, minutes and seconds within a day and joins them with
     * colons, without zero padding; the day count is taken out but not printed. For 3,725,000 ms:
     * day 0, hour 1, minute 2, second 5, giving "1:2:5".
     */
    public String formatTime(long ms) {

        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuilder sb = new StringBuilder();
        sb.append(hour + ":");
        sb.append(minute + ":");
        sb.append(second);
        return sb.toString();
    }

    /**
     * Refers only to the timer made by the latest row bind; each bind overwrites it.
     */
    CountDownTimer timer;
    /**
     * Every row timer started and not yet replaced, so onDestroyView can cancel them all.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_dcz;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter<DczRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_dcz) {
            @Override
            public void convert(ViewHolder holder, final DczRes.ArrBean.ListBean item) {
                holder.setImageGlide(PayDczFragment.this.getContext(), item.getShop_cover(), R.id.img);
                holder.setText(R.id.mc, item.getAccount_name());
                holder.setText(R.id.time, item.getAdd_time());

                holder.setText(R.id.je, "¥" + item.getUser_brokerage());
                holder.setText(R.id.pt, item.getRefund_type());
                holder.setText(R.id.dcz, item.getStatus_str());
                holder.setText(R.id.df, "垫付" + item.getMat_price() + "元");


                // ListView reuses row views, so the view's tag under R.id.djs holds the timer last
                // started for it; cancelling that one first keeps two timers from writing into the
                // same TextView.
                final TextView djs = (TextView) holder.getView(R.id.djs);
                Object old = djs.getTag(R.id.djs);
                if (old instanceof CountDownTimer) {
                    ((CountDownTimer) old).cancel();
                    timers.remove(old);
                }

                // Expire time is taken as seconds and scaled to milliseconds, and the timer ticks
                // once a second. A new timer is started every time a row is bound; the one the row's
                // view ran before is cancelled, and all are cancelled when the view goes.
                timer = new CountDownTimer(item.getExpire_time() * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        djs.setText("提交倒计时: " + formatTime(l));
                    }

                    @Override
                    public void onFinish() {
                        // The final text is a fixed "00:00", not the hours:minutes:seconds form
                        // that formatTime gives on each tick.
                        djs.setText("提交倒计时 :" + "00:00");
                    }
                };
                timer.start();
                // Stored on the view so the next bind of this same view can find and cancel it.
                djs.setTag(R.id.djs, timer);
                timers.add(timer);


                // Chooses the detail screen by task type: "1", "4", "3" and "2" each open their
                // own activity with the id and tasktype extras, "0" opens one with only the id,
                // and any other value does nothing.
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getTask_type().equals("1")) {
                            Intent intent = new Intent(getActivity(), RenwxqActivity.class);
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
                            Intent intent = new Intent(getActivity(), TebRwActivity.class);
                            intent.putExtra("id", item.getId());
                            if (!item.getTask_type().equals("0")) {
                                intent.putExtra("tasktype", item.getTask_type());
                            }
                            startActivity(intent);
                        } else if (item.getTask_type().equals("0")) {
                            Intent intent = new Intent(getActivity(), Renwxq1Activity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        } else if (item.getTask_type().equals("2")) {
                            Intent intent = new Intent(getActivity(), DnRenwxqActivity.class);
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
                // Refresh: after 500 ms, stop the spinner, re-enable load-more, empty the list and
                // redraw it, then fetch page 1.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // A previous load-more may have marked the end of data, and that mark must
                        // be cleared or further loading would stay blocked.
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
                        // No reply has arrived yet, so there is nothing to judge; the load-more is
                        // simply closed.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // The page is raised before the checks below, so it also advances when
                        // they end loading.
                        page++;

                        // A logged-in reply with status 0 is taken as the end of the data.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Judged from the previous reply: fewer than 10 rows, or none, means
                            // that was the last page. If the last reply had 7 rows, no request is
                            // made; if it had 10, the next page is requested.
                            if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size() < 10) {
                                ToastUtils.show("数据全部加载完毕");
                                //完成刷新并设置 没有更多数据
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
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
                // px2dp(0) is 0, so this sets the header's start inset to zero after the same 500
                // ms delay.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);

    }



    @Override
    protected void initData() {
        // The page is captured for this request. A refresh that resets page below it makes the
        // reply stale: a page 3 reply that arrives after a refresh set page to 1 fails the check 3
        // > 1 only in the sense that 3 is greater, so it is dropped and cannot add old rows to the
        // emptied list.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=TaskOrder&a=list";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type", 1)
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("待操作列表----" + response);
                        Gson gson = new Gson();
                        // res is replaced even when the status check below fails, so load-more
                        // always judges the latest reply.
                        res = gson.fromJson(response, DczRes.class);
                        // Only a logged-in reply with status 1 adds rows; any other reply adds
                        // none.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    public void onDestroyView() {
        // Cancels every row timer so none keep ticking into views that are gone.
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
        super.onDestroyView();
    }

    @Override
    protected boolean isLazyLoad() {
        // Each time the base class asks, the list is emptied and the page is reset to 1 before the
        // answer false is returned.
        total.clear();
        page = 1;
        return false;
    }
}

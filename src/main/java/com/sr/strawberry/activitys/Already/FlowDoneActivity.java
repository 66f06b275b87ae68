/*
 * Shows the user's completed browse tasks as a paged list with pull-to-refresh and load-more.
 * initData posts the current page to the ok_list endpoint, stores the parsed reply in res and
 * appends its rows to the adapter. Each row's detail button opens one of two detail screens,
 * chosen by task type. The refresh and load-more handlers share page, total and res with initData.
 * Load-more uses the last parsed reply to decide whether to fetch again.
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
 * 浏览任务-已完成
 */
public class FlowDoneActivity extends CommonActivity {
    /**
     * Page sent with each request; reset to 1 on refresh, raised by load-more, and compared with
     * the captured page when a reply returns.
     */
    int page = 1;

    private ListView listView;
    private RefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * List bound to the adapter; refresh clears it in place.
     */
    private List<YwcRes.ArrBean.ListBean> total = new ArrayList<>();
    /**
     * Most recent reply that passed the page check; null before the first one.
     */
    private YwcRes res;

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter<YwcRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_ywc) {
            @Override
            public void convert(ViewHolder holder, final YwcRes.ArrBean.ListBean item) {
                holder.setText(R.id.name, item.getAccount_name());
                holder.setText(R.id.time, item.getAdd_time());
                ImageView view = (ImageView) holder.getView(R.id.img);
                Glide.with(FlowDoneActivity.this).load(item.getShop_cover()).into(view);
                // Brokerage is shown with a ¥ prefix and the advance with 元 appended, both as
                // returned by the server.
                holder.setText(R.id.jine, "¥" + item.getBrokerage());
                holder.setText(R.id.dianf, "垫资" + item.getMat_price() + "元");
                holder.setText(R.id.ptfk, item.getRefund_type());
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Task type "2" opens DnLlrwxqActivity and any other value opens
                        // LlrwxqActivity; both receive only the row id.
                        if (item.getTask_type().equals("2")) {
                            //已完成-登录任务
                            Intent intent = new Intent(FlowDoneActivity.this, DnLlrwxqActivity.class);
                            intent.putExtra("id", item.getId());
                            startActivity(intent);
                        } else {
                            //浏览任务-浏览任务详情
                            Intent intent = new Intent(FlowDoneActivity.this, LlrwxqActivity.class);
                            intent.putExtra("id", item.getId());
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
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // After 500 ms this stops the header and clears any no-more-data state left by
                // earlier paging. It then empties the list and reloads page 1.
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
                        // Nothing parsed yet means nothing to judge, so only the gesture ends.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // page rises here even when the checks below end paging without a request.
                        page++;
                        // A logged-in reply with status 0, a missing list, or fewer than 10 rows
                        // all end paging. For example, page 2 returning 4 rows shows the toast and
                        // disables load-more.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (res.getArr() == null || res.getArr().getList() == null
                                || res.getArr().getList().size() < 10) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // A full page requests the next one; finishLoadMore runs at once, not
                            // when the reply arrives.
                            initData();
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 500);
            }
        });

        // Sets the header inset to 0 once the same 500 ms delay passes.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);

    }

    @Override
    protected void initData() {
        // Saved so a reply can be matched to the page it asked for.
        final int requestPage = page;
        //浏览任务-已完成
        String url = Authority.URL + "m=User&c=BrowseTask&a=ok_list";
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
                        // A reply for a page above the current one is dropped. After a refresh set
                        // page to 1, an in-flight page-2 reply (2 > 1) is not appended.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("浏览任务--已完成--" + response.toString());
                        Gson gson = new Gson();
                        // Replaced even when status is not 1; rows are appended only when is_login
                        // is 1 and status is 1.
                        res = gson.fromJson(response, YwcRes.class);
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
        return R.layout.activity_flow_done;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}

/*
 * Shows a paged list of records, each with an id and a time, from the UserInfo ActivateUser
 * endpoint using user_type 1. initView binds the adapter to total and wires pull-to-refresh and
 * load-more. initData posts the current page and appends the returned list only when is_login and
 * status are both 1. The refresh callbacks and the response callback share page, res and total.
 * Refresh clears total and restarts at page 1, while load more advances page and reads the last
 * parsed res to decide whether to fetch again.
 */
package com.sr.strawberry.fragment.Me;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.wode.YhyjdRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

//用户已接单
public class YhyjdFragment extends CommonLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhyjd;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * One-based page number. Each load-more attempt adds 1 before deciding, and refresh resets it
     * to 1.
     */
    private int page = 1;

    /**
     * Last parsed response, and null until the first one arrives. Load more closes its footer
     * without paging while it is null.
     */
    private YhyjdRes res;
    private CommonAdapter adapter;
    /**
     * Backing list for the adapter. Clearing it and then calling notifyDataSetChanged empties the
     * visible rows.
     */
    private List<YhyjdRes.ArrBean.ListBean> total = new ArrayList<>();

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter<YhyjdRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_yhyjd) {
            @Override
            public void convert(ViewHolder holder, YhyjdRes.ArrBean.ListBean item) {
                holder.setText(R.id.yhid, item.getId());
                holder.setText(R.id.sdtime, item.getTime());
            }
        };
        listView.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Lifts the no-more-data state so that load-more works again after a
                        // refresh that follows the end of the list.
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
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // Page goes up before the end-of-list checks, so a fetch made below
                        // requests the following page.
                        page++;
                        // Both sides of & are evaluated. A response with is_login 1 and status 0
                        // ends paging.
                        if ((res.getIs_login() == 1) & (res.getStatus() == 0)) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // The null checks run left to right, so a missing arr or list ends
                            // paging instead of throwing. A page of 10 or more items leads to a
                            // fetch: for example, 10 items on page 1 moves page to 2 and requests
                            // it.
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
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Zeroes the refresh header's start inset 500 ms after setup.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);

    }

    @Override
    protected void initData() {
        // Captures the requested page for the staleness check in the callback.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=UserInfo&a=ActivateUser";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("page", page)
                .params("user_type", 1)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // A response for a page past the current one is dropped. For example, a
                        // page 2 reply that arrives after a refresh reset page to 1 gives 2 > 1
                        // and adds nothing.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("已接单---" + response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, YhyjdRes.class);
                        // Rows are appended only when is_login and status are both 1. Any other
                        // parsed response still replaces res.
                        if ((res.getIs_login() == 1) & (res.getStatus() == 1)) {
                            adapter.appendData(res.getArr().getList());
                        }

                    }
                }).build().post();
    }
}

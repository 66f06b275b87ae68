/*
 * Shows a paged list of records from the UserInfo ActivateUser endpoint with user_type 2, each row
 * showing an id, a time and a money value. It parses the same response type as the accepted-list
 * fragment. initView binds the adapter to total and wires pull-to-refresh and load-more. initData
 * posts the current page and appends the list when is_login and status are both 1. The refresh
 * callbacks and the response callback share page, res and total, and load more decides from the
 * last res whether another page is requested.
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

//用户已完成
public class YhywcFragment extends CommonLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhywc;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * One-based page number. Refresh sets it to 1, and each load-more attempt increments it before
     * its checks.
     */
    private int page = 1;

    private CommonAdapter adapter;
    /**
     * Last parsed response, null before the first reply. While it is null, load more only closes
     * its footer.
     */
    private YhyjdRes res;
    /**
     * List the adapter was built over, so emptying it and notifying clears the screen.
     */
    private List<YhyjdRes.ArrBean.ListBean> total = new ArrayList<>();

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter<YhyjdRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_yhywc) {
            @Override
            public void convert(ViewHolder holder, YhyjdRes.ArrBean.ListBean item) {
                holder.setText(R.id.yhid, item.getId());
                holder.setText(R.id.zctime, item.getTime());
                // The money value fills the tc field.
                holder.setText(R.id.tc, item.getMoney());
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
                        refreshLayout.setNoMoreData(false);//恢复上拉状态
                        // The old rows are cleared before page 1 is requested again, so the fresh
                        // first page is not added after stale rows.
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
                        page++;
                        // A parsed response with is_login 1 and status 0 marks the end of the
                        // list.
                        if ((res.getIs_login() == 1) & (res.getStatus() == 0)) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // Paging stops on a missing arr, a missing list, or fewer than 10
                            // items. With exactly 10 items on page 2, page becomes 3 and initData
                            // requests it.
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
        // Remembers which page this request asked for.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=UserInfo&a=ActivateUser";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("page", page)
                .params("user_type", 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Ignores a late response for a page beyond the current one. For example,
                        // a page 4 reply arriving after a refresh set page to 1 is skipped because
                        // 4 > 1.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("已完成---" + response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response, YhyjdRes.class);
                        // Only a response with both flags equal to 1 adds rows, but every parsed
                        // response becomes res.
                        if ((res.getIs_login() == 1) & (res.getStatus() == 1)) {
                            adapter.appendData(res.getArr().getList());
                        }

                    }
                }).build().post();
    }
}

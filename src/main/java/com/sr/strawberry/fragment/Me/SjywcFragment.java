/*
 * Lists paged entries from the ActivateStore endpoint, requested with user_type 2, and shows each
 * entry's id, time and money. initView builds the adapter and the refresh handlers. initData posts
 * a request for the current page, and its callback parses the reply into res and appends the
 * items. Refresh clears the list and reloads page 1; load-more uses the last reply in res to
 * decide whether to fetch the next page, stop, or mark the end. page and res are shared between
 * the UI runnables and the network callback.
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

public class SjywcFragment extends CommonLazyFragment {
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * Page sent by initData; starts at 1, refresh resets it, and load-more raises it once a reply
     * exists.
     */
    private int page = 1;
    private RefreshLayout refreshLayout;
    /**
     * List handed to the adapter's constructor; refresh clears it.
     */
    private List<YhyjdRes.ArrBean.ListBean> total = new ArrayList<>();
    /**
     * Latest parsed reply, null before the first one; load-more reads it to decide on paging.
     */
    private YhyjdRes res;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhywc;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        // Each row shows the entry's id, time and money.
        adapter = new CommonAdapter<YhyjdRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_yhywc) {
            @Override
            public void convert(ViewHolder holder, YhyjdRes.ArrBean.ListBean item) {
                holder.setText(R.id.yhid, item.getId());
                holder.setText(R.id.zctime, item.getTime());
                holder.setText(R.id.tc, item.getMoney());
            }
        };
        listView.setAdapter(adapter);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // View.postDelayed runs this on the UI thread half a second after the pull.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Lifts any earlier end-of-list state so load-more works again.
                        refreshLayout.setNoMoreData(false);
                        total.clear();
                        adapter.notifyDataSetChanged();
                        // Set before initData so page 1 is requested.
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
                        // With no reply yet the spinner is stopped and page is not touched.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // Raised before initData so the next page is requested, e.g. page 1 with
                        // 10 items leads to a page=2 request.
                        page++;
                        // A logged-in reply with status 0 is treated as the end of the list.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (res.getArr() == null || res.getArr().getList() == null) {
                            refreshLayout.finishLoadMore();
                        } else {
                            // a page holds 10 items, fewer means the last page was reached
                            if (res.getArr().getList().size() < 10) {
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // The request is asynchronous, so the spinner is finished
                                // immediately.
                                initData();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }, 500);
            }
        });
        // Sets the header's start inset to 0 (px2dp(0)) after the 500 ms post.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // Records the requested page so the callback can compare it with page.
        final int requestPage = page;

        String apiName = Authority.URL + "m=User&c=UserInfo&a=ActivateStore";
        RestClient.builder()
                .url(apiName)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("page", page)
                .params("user_type", 2)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops a reply for a page higher than the current one, such as a page-3
                        // reply arriving after a refresh set page to 1.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("商家--已完成---" + response.toString());
                        Gson gson = new Gson();
                        // Stored even when nothing is appended, so load-more judges paging by this
                        // reply.
                        res = gson.fromJson(response, YhyjdRes.class);
                        // Items are appended only for a logged-in reply with status 1.
                        if (res.getIs_login() == 1 & res.getStatus() == 1) {
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                })
                .build()
                .post();
    }
}

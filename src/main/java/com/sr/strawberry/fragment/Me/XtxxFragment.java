/*
 * Shows a paged list of messages from the Messages endpoint, each with its creation time and
 * content. initView sets up the adapter and the refresh handlers. initData posts a request for the
 * current page, and its callback parses the reply into res and appends the items. Refresh clears
 * the list and reloads page 1, while load-more advances page and, based on the last reply in res,
 * either fetches that page, stops, or marks the end. page and res are shared by the UI runnables
 * and the network callback.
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
import com.sr.strawberry.bean.wode.XtxxRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XtxxFragment extends CommonLazyFragment {
    private ListView listView;
    private RefreshLayout refreshLayout;
    /**
     * Page number sent by initData; reset to 1 on refresh and in isLazyLoad.
     */
    int page = 1;
    /**
     * List passed to the adapter's constructor; refresh and isLazyLoad clear it.
     */
    private List<XtxxRes.ArrBean.ListBean> total = new ArrayList<>();
    /**
     * Latest parsed reply, null before the first one; load-more decides from it.
     */
    private XtxxRes res;
    private CommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faqiss;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        // Each row shows only the message's creation time and content.
        adapter = new CommonAdapter<XtxxRes.ArrBean.ListBean>(BaseApplication.getContext(), total, R.layout.item_xtss) {
            @Override
            public void convert(ViewHolder holder, final XtxxRes.ArrBean.ListBean item) {
                holder.setText(R.id.time, item.getCreate_time());
                holder.setText(R.id.nr, item.getContent());
            }
        };
        listView.setAdapter(adapter);
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // View.postDelayed runs this on the UI thread 500 ms after the pull.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Clears any earlier no-more-data state so load-more works again after a
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                        total.clear();
                        adapter.notifyDataSetChanged();
                        // Reset before initData so the request sends page=1.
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
                        // Raised first, and the branches that fetch nothing undo it. So page stays
                        // advanced only when a request goes out or the end is reached.
                        page++;
                        if (res == null) {
                            // No reply yet, so the increment is undone and the spinner just stops.
                            page--;
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // A logged-in reply with status 0 is taken as the end of the list.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            // a page holds 10 items, fewer means the last page was reached
                            if (res.getArr() == null || res.getArr().getList() == null) {
                                // Without arr or list nothing is fetched, so page goes back and
                                // load-more stays enabled.
                                page--;
                                refreshLayout.finishLoadMore();
                            } else if (res.getArr().getList().size() < 10) {
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // Sends the advanced page, e.g. page 2 after page 1 returned 10
                                // messages; the spinner closes at once because the fetch is
                                // asynchronous.
                                initData();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }, 500);
            }
        });
        // Sets the header's start inset to zero after the delayed post; px2dp(0) gives 0.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);

    }

    @Override
    protected void initData() {
        // Captures the requested page so the callback can check it against page.
        final int requestPage = page;
        String apiName = Authority.URL + "m=User&c=UserInfo&a=Messages";
        RestClient.builder()
                .url(apiName)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Discards a reply for a page above the current one, such as a late page-3
                        // reply after a refresh set page to 1.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("系统消息列表--" + response.toString());
                        Gson gson = new Gson();
                        // Kept even when nothing is appended, so load-more bases its decision on
                        // this reply.
                        res = gson.fromJson(response, XtxxRes.class);
                        // Only a logged-in reply with status 1 appends its messages.
                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected boolean isLazyLoad() {
        // Returns false, and each call also empties the list and sets page back to 1.
        total.clear();
        page = 1;
        return false;
    }
}

/*
 * Shows a paged list of records from the MemberLog WithdrawalList endpoint, filtered by the wallet
 * type passed in the intent extra "type". initData posts a request for the current page and
 * appends each accepted page to the adapter. Pull-to-refresh clears the list and restarts at page
 * 1. Load-more advances the page and fetches again only when the last response held a full page.
 * The page counter and the last parsed response res are shared between the refresh callbacks and
 * initData, so load-more decides from the most recent accepted response.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.support.annotation.NonNull;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.TxmxRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class TxmxActivity extends CommonActivity {

    private ListView listView;
    private RefreshLayout refreshLayout;
    private CommonAdapter adapter;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more
     * increments it before deciding whether to fetch.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; refresh clears it directly and notifies the adapter
     * before page 1 is requested again.
     */
    private List<TxmxRes.ArrBean.ListBean> total = new ArrayList<>();
    /**
     * Last response parsed in initData, or null before any response arrives; load-more reads it to
     * judge whether another page exists.
     */
    private TxmxRes res;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_txmx;
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.listView);
        // Each row shows the record's money, status and time; money is turned into text by string
        // concatenation.
        adapter = new CommonAdapter<TxmxRes.ArrBean.ListBean>(BaseApplication.getContext(), total,  R.layout.item_txmx) {
            @Override
            public void convert(ViewHolder viewHolder, TxmxRes.ArrBean.ListBean item) {
                viewHolder.setText(R.id.dzje,item.getMoney()+"");
                viewHolder.setText(R.id.zt,item.getStatus());
                viewHolder.setText(R.id.time,item.getTime());
            }
        };
        listView.setAdapter(adapter);
        refreshLayout =  findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The 500 ms delay runs the reset after the refresh gesture. The header is closed
                // first and no-more-data is cleared so load-more works again; only then is page
                // set back to 1 and the first page requested.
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
                        // With no response yet there is nothing to judge, so the load-more spinner
                        // is simply closed.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // The page advances before the remaining checks, even on the branches that
                        // send no request.
                        page++;
                        if (res.getIs_login()==1&&res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                        }else {
                            // A page with fewer than 10 entries counts as the last one. If the
                            // last response held 7 entries, page is still incremented but no
                            // request is sent and load-more is disabled. With 10 entries, page
                            // goes from 1 to 2 and page 2 is fetched.
                            if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size()< 10){
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                            }else {
                                initData();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }
                }, 500);
            }
        });
        // Once the layout has settled, the refresh header's start inset is set to zero.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }
    @Override
    protected void initData() {
        // Captures the page this request was sent for, so a late reply can be compared with the
        // current page.
        final int requestPage = page;
        // Wallet type comes from the launching intent's "type" extra, defaulting to 0, and is sent
        // with every page request.
        int wallet_type = getIntent().getIntExtra("type",0);
        String url = Authority.URL + "m=User&c=MemberLog&a=WithdrawalList";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("wallet_type",wallet_type)
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops replies for a page beyond the current one. This happens when a
                        // refresh resets page to 1 while a later page is still in flight: a page 3
                        // reply arriving after the reset has requestPage 3 > page 1 and is
                        // ignored.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("提现明细---"+response.toString());
                        Gson gson = new Gson();
                        res = gson.fromJson(response,TxmxRes.class);
                        // res is replaced even when this check fails, but rows are appended only
                        // when both is_login and status are 1.
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.yongjin_title;
    }
}

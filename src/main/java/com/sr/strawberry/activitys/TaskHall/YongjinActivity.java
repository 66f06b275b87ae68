/*
 * Shows a paged list of commission records with pull-to-refresh and load-more. initData posts the
 * current page number with wallet_type 1 to the MemberLog index endpoint and appends each
 * successful page to the adapter, whose backing list is total. Refresh clears total, resets page
 * to 1 and reloads. Load-more uses the last reply in res to decide whether to request the next
 * page. The title bar's right button opens the withdrawal screen, and each row's xq view opens a
 * detail screen with the record id.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.YjRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class YongjinActivity extends CommonActivity {


    private TitleBar yongjin_title;
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * Most recent reply, null until the first response arrives; onLoadMore reads it to detect the
     * end of the data.
     */
    private YjRes res;
    private RefreshLayout refreshLayout;
    /**
     * One-based page number, raised only in onLoadMore and reset to 1 in onRefresh.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter; refresh clears it in place, so the adapter keeps the
     * same list object.
     */
    private List<YjRes.ArrBean.ListBean> total = new ArrayList<>();


    @Override
    protected void initView() {
        yongjin_title = (TitleBar) findViewById(R.id.yongjin_title);
        yongjin_title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onRightClick(View v) {
                startActivity(YjtxActivity.class);
            }
        });
        listView = findViewById(R.id.listView);
        adapter = new CommonAdapter<YjRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_yj) {
            @Override
            public void convert(ViewHolder holder, final YjRes.ArrBean.ListBean item) {
                holder.setText(R.id.jl,item.getName());
                holder.setText(R.id.jine,item.getNum());
                holder.setText(R.id.time,item.getTime());
                // The balance is shown with a fixed "余额 :" prefix before the money value.
                holder.setText(R.id.yue,"余额 :"+item.getMoney());
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(YongjinActivity.this, XqActivity.class);
                        // The record id is passed as the "id" extra for XqActivity to use.
                        intent.putExtra("id",item.getId());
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
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // setNoMoreData(false) re-enables load-more after an earlier page hit the
                        // end state.
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        // The list is emptied and redrawn before the page 1 request, so old rows
                        // disappear while it loads.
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
                        // With no reply yet there is nothing to judge, so loading just stops.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // page advances before the end checks, so an end-of-data result still
                        // moves page on, e.g. from 2 to 3 with no request sent, until a refresh
                        // resets it.
                        page++;
                        // A reply with is_login 1 and status 0 is taken as the end of the data.
                        if (res.getIs_login()==1 && res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size()<10) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            // The spinner ends as soon as the request is started, without waiting
                            // for the reply.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 500);
            }
        });
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {

                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        },500);
    }

    @Override
    protected void initData() {
        // Captures the page being requested so the reply can be compared with page after the
        // network delay.
        final int requestPage = page;
        String url = Authority.URL + "m=User&c=MemberLog&a=index";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("wallet_type",1)//1佣金
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops stale replies: if a refresh reset page to 1 while page 3 was in
                        // flight, requestPage 3 > page 1 and that page is not appended.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("佣金---"+response.toString());
                        Gson gson = new Gson();
                        // res is replaced even when status is not 1, so onLoadMore sees a status 0
                        // reply and stops.
                        res = gson.fromJson(response, YjRes.class);
                        if (res.getIs_login()==1 && res.getStatus()==1){
                            // Items are appended only on success; a failed reply adds nothing and
                            // shows no message.
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yongjin;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.yongjin_title;
    }
}

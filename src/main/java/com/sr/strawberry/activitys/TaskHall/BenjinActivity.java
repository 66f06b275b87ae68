/*
 * Shows paged records for wallet_type 2, labelled 本金, with pull-to-refresh and load-more. initView
 * builds one adapter over the total list. initData posts MemberLog index for the current page and
 * appends the reply's list through the adapter. Refresh clears total, resets page to 1 and fetches
 * again. Load-more uses the last cached reply in res to decide whether another page exists. The
 * title bar's right action opens BjtxActivity.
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

/**
 * 本金详情
 */
public class BenjinActivity extends CommonActivity{
    private ListView listView;
    private TitleBar benjin_title;
    private CommonAdapter adapter;
    /**
     * page is 1-based. Refresh sets it back to 1, load-more increments it, and initData sends
     * whatever value it holds at call time.
     */
    private int page = 1;
    /**
     * Cleared in place on refresh rather than replaced, so the list instance the adapter was built
     * with is kept.
     */
    private List<YjRes.ArrBean.ListBean> total = new ArrayList<>();//数据
    /**
     * Holds the last reply that initData accepted, whatever its flags, and is null until the first
     * one arrives. Load-more reads it to judge whether more pages exist.
     */
    private YjRes res;//缓存数据
    //刷新
    private RefreshLayout refreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_benjin;
    }

    @Override
    protected void initView() {
        benjin_title=(TitleBar) findViewById(R.id.benjin_title);
        benjin_title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                startActivity(BjtxActivity.class);//进入本金提现页面
            }
        });
        listView=(ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter<YjRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_yj) {
            @Override
            public void convert(ViewHolder holder, YjRes.ArrBean.ListBean item) {
                /*显示内容*/
                holder.setText(R.id.jl,item.getName());
                holder.setText(R.id.jine,item.getNum());
                holder.setText(R.id.time,item.getTime());
                holder.setText(R.id.yue,"余额 :"+item.getMoney());
                /*查看详情*/
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(BenjinActivity.this, XqActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        //下拉刷新、上拉加载
        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The header is closed before the new request is sent, not when it
                        // returns. setNoMoreData(false) re-arms load-more after an earlier no-more
                        // state.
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
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With no reply yet there is nothing to judge, so load-more ends without
                        // fetching.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // page is bumped before the checks. After a last reply of 7 items, page
                        // still moves on, for example from 2 to 3, even though no request is sent;
                        // a later refresh resets it.
                        page++;
                        // The end of data is inferred in two ways: status 0 with is_login 1, or a
                        // missing list or one shorter than 10. A reply of 10 or more items leads
                        // to another fetch, while a reply of 7 ends loading.
                        if (res.getIs_login() == 1 && res.getStatus() == 0) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size() <10) {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            initData();
                            // finishLoadMore runs right after the request starts, so the footer
                            // closes before the new page arrives.
                            refreshLayout.finishLoadMore();
                        }
                    }
                }, 500);
            }
        });
        //延迟0.5秒设置头部偏移
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // px2dp(0) yields 0, so the header's start inset is set to zero half a second
                // after setup.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // requestPage records the page this request was sent for. If load-more sends page 3 and a
        // refresh resets page to 1 before the reply arrives, then 3 > 1 and the reply is dropped.
        // It therefore neither appends to the cleared list nor overwrites res.
        final int requestPage = page;
        //会员本金记录
        String uploaded_URL= Authority.URL+"m=User&c=MemberLog&a=index";
        RestClient.builder()
                .url(uploaded_URL)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("wallet_type",2)/*2:本金*/
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("佣金---"+response.toString());
                        Gson gson=new Gson();
                         // res is overwritten before the flag check, so a reply with failing flags
                         // still steers the next load-more.
                         res=gson.fromJson(response,YjRes.class);
                        if(res.getIs_login()==1&&res.getStatus()==1){
                            //数据展示
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                })
                .build()
                .post();
    }

}

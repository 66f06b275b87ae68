/*
 * Shows a paged list of the user's appeals fetched from the Representations allege_list endpoint
 * with type 1, each row opening MeSsrwActivity with its id. initView binds the adapter to the
 * shared total list and sets up refresh and load-more, and initData posts one request for the
 * current page and appends the rows of an accepted reply. Refresh clears the list and resets page
 * to 1, while load-more reads the last parsed reply in res to decide whether to fetch the next
 * page. Replies tagged with a page above the current counter are ignored.
 */
package com.sr.strawberry.fragment.Me;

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
import com.sr.strawberry.activitys.Me.MeSsrwActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.wode.FqssRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FaqiSsFragment extends CommonLazyFragment {
    private ListView listView;
    private CommonAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Latest parsed reply; null until the first reply arrives, and load-more uses it to detect the
     * end of the list.
     */
    private FqssRes res;
    /**
     * Current page: reset to 1 by refresh and isLazyLoad and raised by each load-more that finds a
     * parsed reply.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter and cleared in place on refresh.
     */
    private List<FqssRes.ArrBean.ListBean> total = new ArrayList<>();
    @Override
    protected void initView() {
        listView=(ListView)findViewById(R.id.listView);
        adapter=new CommonAdapter<FqssRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_fqss) {
            @Override
            public void convert(ViewHolder holder, final FqssRes.ArrBean.ListBean item) {
                holder.setText(R.id.time,item.getAdd_time());//发起申诉时间
                holder.setText(R.id.lx,item.getType());//申诉类型
                holder.setText(R.id.wj,"("+item.getStatus_str()+")");//申诉状态
                holder.setText(R.id.bh,item.getOrder_sn());//订单编号
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {//查看申诉详情
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(getActivity(), MeSsrwActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        //上拉 下拉刷新
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {//刷新监听
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        // The list is emptied and the adapter notified before page is reset and
                        // initData runs, so the new first page is not appended after stale rows.
                        total.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        initData();
                    }
                },500);
            }

            @Override//加载监听
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Before any reply there is nothing to check, so only the loading
                        // indicator is closed.
                        if (res == null){
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // Raised before the checks, so the counter also moves on a pull that ends
                        // the list.
                        page++;
                        if (res.getIs_login()==1 && res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // Example: if the last reply had 10 rows the next page is requested;
                            // with 6 rows, or no list at all, load-more is marked finished and no
                            // request is sent.
                            if (res.getArr() == null || res.getArr().getList() == null || res.getArr().getList().size()<10){//如果数据小于10则不再请求
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                initData();
                                refreshLayout.finishLoadMore();//完成加载
                            }
                        }
                    }
                },500);
            }
        });
        refreshLayout.getLayout().postDelayed(new Runnable() {//设置刷新样式
            @Override
            public void run() {
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        },500);
    }

    @Override
    protected void initData() {
        // Example: load-more has asked for page 3 and a refresh then sets page to 1; the page-3
        // reply arrives with requestPage 3 greater than 1 and is dropped, so its rows don't join
        // the refreshed list.
        final int requestPage = page;

        String url=Authority.URL+"m=User&c=Representations&a=allege_list";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("type",1)
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("发起申诉列表--"+response.toString());
                        Gson gson=new Gson();
                        // Every reply that passes the page check replaces res, whatever its
                        // status, and load-more reads this latest value.
                        res=gson.fromJson(response,FqssRes.class);
                        if (res.getIs_login()==1 && res.getStatus()==1){
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                })
                .build()
                .post();
    }


    @Override
    protected boolean isLazyLoad() {
        // Each call empties the list and sets the page back to 1 before returning false.
        total.clear();
        page = 1;
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_faqiss;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}

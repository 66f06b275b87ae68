/*
 * Shows a paged list of task orders fetched from the User/TaskOrder list endpoint with order_type
 * 3, and opens a detail screen chosen by each row's task type. initView binds the adapter to the
 * shared total list and wires the pull-to-refresh and load-more listeners, and initData posts one
 * request for the current page and appends the parsed rows. Refresh empties total and resets page
 * to 1 before requesting again, while load-more uses the last parsed response in res to decide
 * whether to go on. The page counter and res are shared between the listeners and the network
 * callback, which discards any reply made for a page above the current counter.
 */
package com.sr.strawberry.fragment.Already;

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
import com.sr.strawberry.activitys.Already.DnRenwxqActivity;
import com.sr.strawberry.activitys.Already.Renwxq1Activity;
import com.sr.strawberry.activitys.Already.RenwxqActivity;
import com.sr.strawberry.activitys.Already.TebRwActivity;
import com.sr.strawberry.activitys.Already.TuikRwActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.renwu.FhzRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

//已完成—————————————发货中
public class PayfhzFragment extends CommonLazyFragment {
    private ListView listView;
    private CommonAdapter adapter;
    private RefreshLayout refreshLayout;
    /**
     * Last parsed reply from initData; it stays null until the first reply arrives, and load-more
     * bases its end-of-list check on it.
     */
    private FhzRes res;
    /**
     * Page number sent with the next request: it starts at 1, refresh and isLazyLoad set it back
     * to 1, and each load-more that finds a parsed reply raises it by one.
     */
    int page = 1;
    /**
     * Backing list given to the adapter; refresh clears it in place and then calls
     * notifyDataSetChanged so the emptied list is shown.
     */
    private List<FhzRes.ArrBean.ListBean> total = new ArrayList<>();
    @Override
    protected void initView() {
        listView=(ListView)findViewById(R.id.listView);
        adapter=new CommonAdapter<FhzRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_dcz_fk) {
            @Override
            public void convert(final ViewHolder holder, final FhzRes.ArrBean.ListBean item) {
               holder.setImageGlide(PayfhzFragment.this.getContext(),item.getShop_cover(),R.id.img);//店铺LOGO
                holder.setText(R.id.mc,item.getAccount_name());//账户名称
                holder.setText(R.id.time,item.getAdd_time());//订单时间
                holder.setText(R.id.je,"¥"+item.getUser_brokerage());//佣金
                holder.setText(R.id.pt,item.getRefund_type());//平台
                holder.setText(R.id.dcz,item.getStatus_str());//订单状态
                holder.setText(R.id.df,"垫付"+item.getMat_price()+"元");//垫付金额
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {//查看详情
                    @Override
                    public void onClick(View view) {
                        // Routing by task type: 1, 4, 3 and 2 each open their own detail activity
                        // with the id plus the tasktype extra, 0 opens Renwxq1Activity with the id
                        // only, and any other value does nothing.
                        if (item.getTask_type().equals("1")){
                            Intent intent=new Intent(getActivity(), RenwxqActivity.class);
                            intent.putExtra("id",item.getId());
                            if (!item.getTask_type().equals("0")){
                                intent.putExtra("tasktype",item.getTask_type());
                            }
                            startActivity(intent);
                        }else if (item.getTask_type().equals("4")){
                            Intent intent=new Intent(getActivity(), TuikRwActivity.class);
                            intent.putExtra("id",item.getId());
                            if (!item.getTask_type().equals("0")){
                                intent.putExtra("tasktype",item.getTask_type());
                            }
                            startActivity(intent);
                        }else if (item.getTask_type().equals("3")){
                            Intent intent=new Intent(getActivity(), TebRwActivity.class);
                            intent.putExtra("id",item.getId());
                            if (!item.getTask_type().equals("0")){
                                intent.putExtra("tasktype",item.getTask_type());
                            }
                            startActivity(intent);
                        }else if (item.getTask_type().equals("0")){
                            Intent intent=new Intent(getActivity(), Renwxq1Activity.class);
                            intent.putExtra("id",item.getId());
                            startActivity(intent);
                        }else if (item.getTask_type().equals("2")){
                            Intent intent=new Intent(getActivity(), DnRenwxqActivity.class);
                            intent.putExtra("id",item.getId());
                            if (!item.getTask_type().equals("0")){
                                intent.putExtra("tasktype",item.getTask_type());
                            }
                            startActivity(intent);
                        }
                    }
                });

            }
        };
        listView.setAdapter(adapter);
        //下拉刷新
        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {//刷新监听
                // The reset runs 500 ms later on the layout's message queue; total is cleared
                // before page is reset and initData runs, so the first page is appended to an
                // empty list.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData
                        // marked the end.
                        refreshLayout.setNoMoreData(false);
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
                        // With no reply parsed yet there is nothing to judge the end of the list
                        // by, so only the loading indicator is closed.
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // The page is raised before the end checks, so it also rises on a pull
                        // that sends no request.
                        page++;
                        // A logged-in reply with status 0 is taken as the end of the data.
                        if (res.getIs_login()==1 && res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // Example: page 1 returned 10 rows, so page 2 is requested; if page 2
                            // returns 7 rows, the next pull raises page to 3 and stops here
                            // without a request, since a full page is taken to be 10 rows.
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
                // px2dp(0) gives 0, so this sets the header's start inset to zero once the delayed
                // runnable runs.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        },500);
    }


    @Override
    protected void initData() {
        //发货中
        String url= Authority.URL+"m=User&c=TaskOrder&a=list";
        // Captured so the callback can compare the page this request was made for with the page
        // counter when the reply arrives.
        final int requestPage = page;
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type",3)
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("发货中列表----"+response);
                        // A page older than the current one answers after a refresh: dropped.
                        if (requestPage > page) {
                            return;
                        }
                        Gson gson=new Gson();
                        // Otherwise res is replaced on every response, even a failed one, because
                        // "load more" reads this latest value.
                        res=gson.fromJson(response,FhzRes.class);//数据实体类
                        // Rows are appended only when the reply is logged in with status 1; any
                        // other reply leaves the list as it is.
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
        // Each call empties the list and resets the page counter before returning false.
        total.clear();
        page = 1;
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_fhz;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }
}

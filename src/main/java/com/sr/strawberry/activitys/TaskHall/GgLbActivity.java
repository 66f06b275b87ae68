/*
 * Shows a paged list from the a=Notice endpoint in a ListView, with pull-to-refresh and load-more.
 * page and the last parsed reply res are shared between initData and the refresh listener. Refresh
 * clears total and resets page to 1, while load-more raises page and uses res to decide whether
 * another fetch is worth making. Each row's xq view opens GgxqActivity with that row's id.
 */
package com.sr.strawberry.activitys.TaskHall;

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
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.GglbRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GgLbActivity extends CommonActivity {
    private RefreshLayout refreshLayout;
    /**
     * Page number sent with the next request; it starts at 1 and is set back to 1 on refresh.
     */
    int page=1;
    private List<GglbRes.ArrBean.ListBean> total=new ArrayList<>();
    private CommonAdapter adapter;
    private GglbRes res;
    private ListView listView;
    @Override
    protected void initView() {
        listView=(ListView)findViewById(R.id.listView);
        // The adapter is built over total, which refresh clears directly; new pages go in through
        // appendData.
        adapter=new CommonAdapter<GglbRes.ArrBean.ListBean>(BaseApplication.getContext(),total, R.layout.item_gg) {
            @Override
            public void convert(ViewHolder holder, GglbRes.ArrBean.ListBean item) {
                holder.setText(R.id.nr,item.getTitle());
                holder.setText(R.id.red,item.getStick_title());
                holder.setText(R.id.time,item.getTime());
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(GgLbActivity.this,GgxqActivity.class);
                        intent.putExtra("id",item.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        refreshLayout=(RefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);//恢复上拉状态

                        // The list is emptied and page reset before initData, so the refreshed
                        // first page is not appended after the old rows.
                        total.clear();
                        adapter.notifyDataSetChanged();
                        page=1;
                        initData();
                    }
                }, 500);
            }
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (res == null) {
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // page is raised before the end checks, which read the previous reply in
                        // res. For example, a last page of 7 rows (fewer than 10), or a reply with
                        // is_login 1 and status 0, ends loading; a full page of 10 rows triggers a
                        // fetch of the new page.
                        page++;
                        if (res.getIs_login()==1&&res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            if (res.getArr()==null||res.getArr().getList()==null||res.getArr().getList().size()<10){
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else{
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
                // Sets the header's start inset to px2dp(0), posted 500 ms after setup like the
                // refresh actions.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);
    }

    @Override
    protected void initData() {
        // Captures the page at send time. A reply is dropped when this value is above the current
        // page: for example, a page-3 request still in flight when refresh sets page back to 1 is
        // ignored, so stale rows don't land in the new list.
        final int requestPage = page;

        String url= Authority.URL+"m=User&c=Index&a=Notice";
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
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("公告列表--"+response.toString());
                        Gson gson=new Gson();
                        // res is overwritten before the status check, so load-more judges the end
                        // from the most recent accepted reply, even a failed one.
                        res=gson.fromJson(response,GglbRes.class);
                        if (res.getIs_login()==1&&res.getStatus()==1){
                            adapter.appendData(res.getArr().getList());
                        }
                    }
                }).build().post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gg_lb;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

/*
 * Shows a paged list of chat conversations from the chat list endpoint, and each row can open a
 * chat screen. initView builds the adapter over the total list and wires pull-to-refresh and
 * load-more, and initData posts a request for the current page. The refresh callbacks and the
 * network callback share page, res and total. Refresh resets page to 1 and empties total, while
 * load more advances page and reads the last parsed res to decide whether another page exists.
 * Only a response code of "00" adds rows.
 */
package com.sr.strawberry.fragment.Me;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.ChatActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.wode.YhxxRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;
import com.sr.strawberry.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

//用户消息
public class YhxxFragment extends CommonLazyFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_yhxx;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    private CommonAdapter adapter;
    private RefreshLayout refreshLayout;
    private ListView listView;

    /**
     * Last parsed response, and null until the first one arrives. In that case load more just
     * closes its footer without changing page.
     */
    private YhxxRes res;
    /**
     * One-based page number sent with each request. Refresh sets it back to 1, and each load-more
     * attempt adds 1 before deciding, even when it then reports no more data.
     */
    int page = 1;
    /**
     * Backing list handed to the adapter, so clearing it and calling notifyDataSetChanged empties
     * the visible list.
     */
    private List<YhxxRes.ResponseBean.DataBean> total = new ArrayList<>();
    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        adapter = new CommonAdapter<YhxxRes.ResponseBean.DataBean>(BaseApplication.getContext(), total, R.layout.item_yhxx) {
            @Override
            public void convert(ViewHolder holder, YhxxRes.ResponseBean.DataBean item) {
                CircleImageView view = (CircleImageView) holder.getView(R.id.iv_avatar);
                // Glide is bound to the hosting activity, so the avatar load follows that
                // activity's lifecycle.
                Glide.with(getActivity()).load(item.getAvatar()).into(view);
                holder.setText(R.id.kef, item.getTo_id());
                holder.setText(R.id.nr, item.getFinally_content());
                holder.setText(R.id.time, item.getFinally_time());
                // Only the chat view in each row reacts to taps, not the whole row.
                holder.setOnClickListener(R.id.chat, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // The chat screen receives the row's from_id as user_id and its to_id
                        // unchanged.
                        intent.putExtra("user_id",item.getFrom_id());
                        intent.putExtra("to_id",item.getTo_id());
                        startActivity(intent);
                    }
                });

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
                        // The rows are cleared before page is reset and page 1 is requested again,
                        // so the first page is not appended after pages left from before the
                        // refresh.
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
                        // Page is advanced before the check, so an allowed fetch asks for the next
                        // page. For example, after page 1 loaded 10 items, page becomes 2 and
                        // initData requests page 2.
                        page++;
                        if(res.getCode().equals("00")){
                            // A last page with fewer than 10 items counts as the end. With 7 items
                            // the footer switches to no-more-data and no request is made.
                            if (res.getResponse().getData().size()<10){
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }else {
                                initData();
                                // The footer closes as soon as the request is posted, without
                                // waiting for its response.
                                refreshLayout.finishLoadMore();
                            }
                        }else {
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }, 500);
            }
        });
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sets the refresh header's start inset to zero once, 500 ms after the view is set
                // up.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        }, 500);

    }

    @Override
    protected void initData() {
        // Captures the page this request is for, so the callback can compare it with page when the
        // response arrives.
        final int requestPage = page;
        RestClient.builder()
                .url("https://www.chatservice.example/app/chat/get_list")
                .params("key", Authority.key())
                .params("page", page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // Drops a response for a page beyond the current one. This happens when a
                        // refresh resets page while a later request is in flight: a page 3
                        // response arriving after page went back to 1 gives 3 > 1 and is ignored.
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("用户消息列表----" + response.toString());
                        Gson gson = new Gson();
                        // Res is replaced even when the code is not "00", and load more then
                        // treats such a response as the end of the list.
                        res = gson.fromJson(response, YhxxRes.class);
                        if(res.getCode().equals("00")){
                            adapter.appendData(res.getResponse().getData());
                        }

                    }
                }).build().post();

    }

    @Override
    protected boolean isLazyLoad() {
        // Each time this is queried, it empties total and resets page to 1 before returning false.
        total.clear();
        page = 1;
        return false;    }
}

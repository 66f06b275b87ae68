/*
 * Lists tasks of order_type 2 page by page, with a running countdown on every row, using the same
 * layout, adapter and paging flow as the order_type 1 list. Rows keep their timer in the countdown
 * TextView's plain tag and in a set, timers. Each timer removes itself from the set when it
 * finishes, and a rebound row cancels its old timer. Load-more does nothing until a first response
 * exists, and it treats a missing list as the end of the data. initData discards responses for
 * pages beyond the current page, and onDestroyView cancels every timer still in the set.
 */
package com.sr.strawberry.fragment.Already;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Already.DnLlrwxqActivity;
import com.sr.strawberry.activitys.Already.LlrwxqActivity;
import com.sr.strawberry.baseFragment.CommonLazyFragment;
import com.sr.strawberry.bean.yijierenwu.DczRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FlowdqrFragment extends CommonLazyFragment {
    private ListView listView;
    private CommonAdapter adapter;
    /**
     * The adapter is built over this list; refresh clears it in place before the adapter is
     * notified.
     */
    private List<DczRes.ArrBean.ListBean> total;


    /**
     * Holds only the most recently created timer; per-row tracking uses the view tag and timers.
     */
    CountDownTimer timer;
    /**
     * A set of running timers. A timer leaves it when it finishes or when its row is rebound, so
     * destroy cancels only live ones.
     */
    private final Set<CountDownTimer> timers = new HashSet<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_dcz;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {

        total=new ArrayList<>();
        listView=(ListView)findViewById(R.id.listView);
        // Adapter built with the application context; Glide image loads in convert use the
        // fragment's context.
        adapter=new CommonAdapter<DczRes.ArrBean.ListBean>(BaseApplication.getContext(),total,R.layout.item_dcz) {
            @Override
            public void convert(ViewHolder holder, final DczRes.ArrBean.ListBean item) {
                holder.setImageGlide(FlowdqrFragment.this.getContext(),item.getShop_cover(),R.id.img);
                holder.setText(R.id.mc,item.getAccount_name());
                holder.setText(R.id.time,item.getAdd_time());
                holder.setText(R.id.je,"¥"+item.getBrokerage());
                holder.setText(R.id.pt,item.getRefund_type());
                holder.setText(R.id.dcz,item.getStatus_str());
                holder.setText(R.id.df,"垫付"+item.getMat_price()+"元");
                //提交倒计时
                final TextView djs =(TextView)holder.getView(R.id.djs);
                // Uses the view's plain tag; anything there that is not a CountDownTimer is left
                // alone and later replaced.
                if (djs.getTag() instanceof CountDownTimer){
                    ((CountDownTimer) djs.getTag()).cancel();
                    timers.remove(djs.getTag());
                }
                // expire_time is read as seconds, so 45 becomes a 45000 ms countdown ticking every
                // second.
                timer =new CountDownTimer((long)(item.getExpire_time()*1000),1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        djs.setText("提交倒计时: "+formatTime(millisUntilFinished));
                    }
                    @Override
                    public void onFinish() {
                        djs.setText("提交倒计时 :00:00");
                        // Self-removal keeps the set limited to timers still running.
                        timers.remove(this);
                    }
                };
                djs.setTag(timer);
                timers.add(timer);
                timer.start();
                // task_type "2" opens DnLlrwxqActivity and any other value opens LlrwxqActivity,
                // each receiving the item id as "id".
                holder.setOnClickListener(R.id.xq, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看详情
                        if (item.getTask_type().equals("2")){
                            Intent intent=new Intent(getActivity(), DnLlrwxqActivity.class);
                            intent.putExtra("id",item.getId());
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(getActivity(), LlrwxqActivity.class);
                            intent.putExtra("id",item.getId());
                            startActivity(intent);
                        }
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
                        // Clears any earlier end-of-data state so load-more works again after
                        // refresh.
                        refreshLayout.setNoMoreData(false);
                        total.clear();
                        adapter.notifyDataSetChanged();
                        // Reset before initData, which reads page for the request and for
                        // discarding stale responses.
                        page=1;
                        initData();
                    }
                },500);
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // No response has arrived yet, so the pull ends without advancing page and
                        // can simply be retried.
                        if (res == null){
                            refreshLayout.finishLoadMore();
                            return;
                        }
                        // Advanced before the check; res still describes the previous page.
                        page++;
                        // A logged-in response with status 0 marks the end of the data.
                        if (res.getIs_login()==1 && res.getStatus()==0){
                            ToastUtils.show("数据全部加载完毕");
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else {
                            // Fetches again only when the last page had 10 or more items. A
                            // missing arr or list, or a short page such as 4 items, ends loading.
                            if (res.getArr() != null && res.getArr().getList() != null && res.getArr().getList().size()>=10){
                                initData();
                                refreshLayout.finishLoadMore();
                            }else {
                                ToastUtils.show("数据全部加载完毕");
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                },500);
            }
        });
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clears the header inset after the same 500 ms delay used for the list actions.
                refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
            }
        },500);
    }

    private DczRes res;
    int page=1;
    @Override
    protected void initData() {
        // Page at send time. For example, if a refresh resets page to 1 while page 2 is in flight,
        // the late page-2 response has 2 > 1 and is ignored.
        final int requestPage = page;
        String url= Authority.URL+"m=User&c=BrowseTask&a=list";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("order_type",2)
                .params("page",page)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        if (requestPage > page) {
                            return;
                        }
                        LogUtil.e("浏览任务---待确认列表---"+response.toString());
                        Gson gson=new Gson();
                        // Kept even when status is not 1, since onLoadMore bases its decision on
                        // this last response.
                        res=gson.fromJson(response, DczRes.class);
                        if (res.getIs_login()==1){
                            if (res.getStatus()==1){
                                adapter.appendData(res.getArr().getList());
                            }
                        }
                    }
                })
                .build()
                .post();
    }

    private RefreshLayout refreshLayout;

    @Override
    public void onDestroyView() {
        // Here super runs first and the timers are cancelled afterwards; once cancelled, no timer
        // calls onTick or onFinish.
        super.onDestroyView();
        for (CountDownTimer t : timers) {
            t.cancel();
        }
        timers.clear();
    }

    /**
     * Days are dropped and fields are not padded. For example, 3,725,000 ms gives "1:2:5", and
     * 90,000,000 ms (25 h) gives "1:0:0".
     */
    public String formatTime(long duration) {
        long day = duration / (1000 * 60 * 60 * 24); // 总天数
        long hours = (duration - day * 60 * 60 * 24 * 1000) / (60 * 60 * 1000); // 只考虑小时不足一天的余数
        long minutes = (duration - day * 60 * 60 * 24 * 1000 - hours * 60 * 60 * 1000) / (60 * 1000); // 只考虑分钟不足一小时的 余数
        long second = (duration - day * 60 * 60 * 24 * 1000 - hours * 60 * 60 * 1000 - minutes * 60 * 1000) / 1000; // 只考虑秒数不足一分钟的余数
        return hours+":"+minutes+":" + second;
    }
}

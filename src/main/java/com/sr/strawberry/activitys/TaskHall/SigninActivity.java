/*
 * Daily sign-in screen. initView binds the views, fills the date header for the GMT+8 zone and
 * wires the sign-in button and the rules link. initData posts to the SignIn endpoint and, from the
 * reply, fills today's award, the running totals, the top-three prize list and the award ranking,
 * and shows either the sign-in button or the "already signed in" panel. The reply callback writes
 * to views bound in initView, so that reply must arrive after initView has run. Pressing the
 * button posts the same URL with post_type save; on success it toasts, calls initData again and
 * closes the screen a second later.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.shouye.JlRes;
import com.sr.strawberry.bean.shouye.QdRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.commListview.WrapContentListView;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

import java.util.Calendar;
import java.util.TimeZone;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 签到
 */
public class SigninActivity extends CommonActivity {
    /**
     * Shown when the reply's res_type is 0; lin_todayget is shown instead when it is 1.
     */
    private Button btn_todaycheck;
    private LinearLayout lin_todayget;
    private TextView tv_checkrule;
    private TextView tv_signinmsg;
    /**
     * listView holds the accumulated award ranking and dj_listView holds the grand-prix top-three
     * entries.
     */
    private WrapContentListView listView, dj_listView;
    private TextView tv_todaymoney;
    private int count;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_signin;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
    /**
     * Date header views, filled once by DataString.
     */
    TextView mDayView;
    TextView mWeekView;
    TextView mYearAndMonthView;
    @Override
    protected void initData() {
        // Same URL as the sign-in button, but with no post_type parameter; the reply drives every
        // dynamic view on the screen.
        String QDURL = Authority.URL + "m=User&c=Index&a=SignIn";
        OkGo.post(QDURL)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.e("签到显示页面---" + s.toString());
                        Gson gson = new Gson();
                        QdRes qdRes = gson.fromJson(s, QdRes.class);
                        // Only is_login 1 with status 1 is rendered; any other reply leaves the
                        // views as the layout defines them, with no message.
                        if (qdRes.getIs_login() == 1 && qdRes.getStatus() == 1) {
                            //今日可获取金钱
                            if (qdRes.getArr().getRes_info()!=null){
                                tv_todaymoney.setText(qdRes.getArr().getRes_info().getAward());
                            }
                            //累计签到几天，多少金钱
                            tv_signinmsg.setText("已累计签到"+qdRes.getArr().getLj_qd_ts()+"天，累计奖励"+qdRes.getArr().getLj_qd_jl()+"金");
                            //竞赛排名Top3
                            dj_listView.setAdapter(new CommonAdapter<QdRes.ArrBean.GrandPrixRankingBean>(BaseApplication.getContext(),qdRes.getArr().getGrand_prix_ranking(),R.layout.item_djjl) {
                                @Override
                                public void convert(ViewHolder holder, QdRes.ArrBean.GrandPrixRankingBean grandPrixRankingBean) {
                                    holder.setText(R.id.tv_sandj,grandPrixRankingBean.getName());
                                    holder.setText(R.id.tv_top3money,grandPrixRankingBean.getMoney()+"金");
                                    TextView tv_top3 = holder.getView(R.id.tv_top3);
                                    ImageView iv_top3null = holder.getView(R.id.iv_top3null);
                                    // A row with a null user_id hides the name text and shows the
                                    // placeholder image; each branch sets both views because rows
                                    // are rebound.
                                    if (grandPrixRankingBean.getUser_id()==null){
                                        tv_top3.setVisibility(View.GONE);
                                        iv_top3null.setVisibility(View.VISIBLE);
                                    }else {
                                        tv_top3.setVisibility(View.VISIBLE);
                                        iv_top3null.setVisibility(View.GONE);
                                        tv_top3.setText(grandPrixRankingBean.getUser_id());
                                    }
                                }
                            });
                            // Any res_type other than 0 or 1 changes neither view's visibility.
                            if (qdRes.getArr().getRes_type()==0){
                                //立即签到
                                btn_todaycheck.setVisibility(View.VISIBLE);
                                lin_todayget.setVisibility(View.GONE);
                            }else if (qdRes.getArr().getRes_type()==1){
                                //已签到
                                btn_todaycheck.setVisibility(View.GONE);
                                lin_todayget.setVisibility(View.VISIBLE);
                            }
                            // Rows are styled by list position, so the reply's list order is the
                            // ranking order.
                            listView.setAdapter(new CommonAdapter<QdRes.ArrBean.AccumulatedAwardRankingBean>(BaseApplication.getContext(),qdRes.getArr().getAccumulated_award_ranking(),R.layout.item_qd) {
                                @Override
                                public void convert(ViewHolder holder, QdRes.ArrBean.AccumulatedAwardRankingBean arrBean) {
                                    TextView jinqian = holder.getView(R.id.jinqian);
                                    jinqian.setText(arrBean.getNum() + "金");
                                    holder.setText(R.id.user, arrBean.getUser_id());
                                    TextView pm = holder.getView(R.id.pm);
                                    TextView pm1 = holder.getView(R.id.pm1);
                                    // Positions 0 to 2 use the medal backgrounds qiandao_1 to
                                    // qiandao_3 in pm and an orange amount, with the number text
                                    // pm1 hidden.
                                    if (holder.getPosition() == 0) {
                                        pm.setVisibility(View.VISIBLE);
                                        pm.setBackgroundResource(R.mipmap.qiandao_1);
                                        pm1.setVisibility(View.GONE);
                                        jinqian.setTextColor(Color.parseColor("#ff5602"));
                                    }else if (holder.getPosition() == 1){
                                        pm.setBackgroundResource(R.mipmap.qiandao_2);
                                        pm1.setVisibility(View.GONE);
                                        jinqian.setTextColor(Color.parseColor("#ff5602"));
                                    }
                                    else if (holder.getPosition() == 2){
                                        pm.setBackgroundResource(R.mipmap.qiandao_3);
                                        pm1.setVisibility(View.GONE);
                                        jinqian.setTextColor(Color.parseColor("#ff5602"));
                                    }
                                    else if (holder.getPosition() == 3){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));
                                    }
                                    else if (holder.getPosition() == 4){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));
                                    }
                                    else if (holder.getPosition() == 5){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));
                                    }
                                    else if (holder.getPosition() == 6){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));
                                    }
                                    else if (holder.getPosition() == 7){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));
                                    }
                                    else if (holder.getPosition() == 8){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));
                                    }
                                    else if (holder.getPosition() == 9){
                                        pm.setVisibility(View.GONE);
                                        pm1.setVisibility(View.VISIBLE);
                                        pm1.setText((String.valueOf(holder.getPosition() + 1)));
                                        jinqian.setTextColor(Color.parseColor("#ffb3b3b3"));

                                    }
                                }
                            });
                        }
                    }
                });
    }
    @Override
    protected void initView() {
        mDayView = (TextView) findViewById(R.id.tv_day);
        mWeekView = (TextView) findViewById(R.id.tv_week);
        mYearAndMonthView = (TextView) findViewById(R.id.tv_yearandmonth);
        lin_todayget = (LinearLayout) findViewById(R.id.lin_todayget);
        btn_todaycheck = (Button) findViewById(R.id.btn_todaycheck);
        btn_todaycheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // post_type save turns this request into the actual sign-in, unlike the query in
                // initData.
                String url = Authority.URL + "m=User&c=Index&a=SignIn";
                RestClient.builder()
                        .url(url)
                        .loader(SigninActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("post_type", "save")
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("每日签到---" + response.toString());
                                Gson gson = new Gson();
                                JlRes res = gson.fromJson(response, JlRes.class);
                                // Success here needs status 1, as in initData; the server's err
                                // text is toasted in both branches.
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    ToastUtils.show(res.getErr());
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                    // Reloads the screen at once, so the views update during the
                                    // one-second wait before finish.
                                    initData();
                                } else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });
        tv_todaymoney = (TextView) findViewById(R.id.tv_todaymoney);
        listView = (WrapContentListView) findViewById(R.id.listView);
        dj_listView = (WrapContentListView) findViewById(R.id.dj_listView);
        tv_signinmsg = (TextView) findViewById(R.id.tv_signinmsg);
        tv_checkrule = (TextView) findViewById(R.id.tv_checkrule);
        tv_checkrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the sign-in rules screen JlgzActivity.
                startActivity(JlgzActivity.class);
            }
        });

        // The date is computed once when the views are bound and does not update while the screen
        // stays open.
        DataString();
    }

    // 以东八区时间显示当前日期和星期
    private void DataString() {
        // Setting the zone to GMT+8 before reading fields makes year, month, day and weekday
        // follow that zone whatever the device zone is.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(mCalendar.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so one is added; a field value of 2 displays as 3.
        String month = String.valueOf(mCalendar.get(Calendar.MONTH) + 1);
        String Day = String.valueOf(mCalendar.get(Calendar.DATE));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday and is mapped to a Chinese numeral
        // below; a value of 4 ends up as "星期三".
        String mWay = String.valueOf(mCalendar.get(Calendar.DAY_OF_WEEK));


        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        mDayView.setText(Day);
        mWeekView.setText("星期" + mWay);
        // The month is not zero-padded, so March shows as year followed by "/3".
        mYearAndMonthView.setText(year + "/" + month);
    }
}

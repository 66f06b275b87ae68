/*
 * Shows four binding tasks (idcard_type, bank_type, qq_type, ali_account_type) and a reward
 * button, and routes taps by the server's state. onResume calls initData each time the screen
 * comes to the front. initData posts binding_index through OkGo and, on a reply with is_login and
 * status both 1, caches it in res. It then paints each row's title, color and enabled flag, plus
 * the reward button. The row listeners read only that cached res: the ID row picks its target from
 * the title text, and the other three rows open only once the ID title is 已绑定. The reward button
 * posts the reward action through RestClient.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.Me.MeIdcardActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.BdRwRes;
import com.sr.strawberry.bean.renwu.LqjlRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class BangdRenwuActivity extends CommonActivity{
    private TextView sfz,yhk,qqh,zhbd;
    private LinearLayout ll_sfz,ll_yhk,ll_qqh,ll_zhbd;
    /**
     * Null until binding_index first succeeds, so the row taps do nothing before then. It is
     * replaced only by replies whose login and status are both 1.
     */
    private BdRwRes res;//缓存数据
    private Button lqjl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bangd_renwu;
    }

    @Override
    protected void initView() {
        sfz=(TextView) findViewById(R.id.sfz);
        yhk=(TextView) findViewById(R.id.yhk);
        qqh=(TextView) findViewById(R.id.qqh);
        zhbd=(TextView) findViewById(R.id.zhbd);
        ll_sfz=(LinearLayout) findViewById(R.id.ll_sfz);
        // The ID row has three cases keyed on the exact title text. 已绑定 only toasts, 未绑定 opens
        // ShenfzActivity, and any other title opens MeIdcardActivity to show the submitted
        // details.
        ll_sfz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(res!=null){
                    if(res.getArr().getIdcard_type().getTitle().equals("已绑定")){
                        ToastUtils.show("您已完成身份绑定");
                    }else if(res.getArr().getIdcard_type().getTitle().equals("未绑定")){
                        startActivity(ShenfzActivity.class);
                    }else {
                        startActivity(MeIdcardActivity.class);//查看认证信息
                    }
                }

            }
        });
        ll_yhk=(LinearLayout) findViewById(R.id.ll_yhk);
        // The bank, QQ and account rows share one gate. Each opens its own screen only when the ID
        // title is exactly 已绑定; otherwise it toasts a request to finish the ID review first.
        ll_yhk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(res!=null){
                    if(res.getArr().getIdcard_type().getTitle().equals("已绑定")){
                        startActivity(YinhangkActivity.class);
                    }else {
                        ToastUtils.show("请先完成身份证审核");
                    }
                }


            }
        });
        ll_qqh=(LinearLayout) findViewById(R.id.ll_qqh);
        ll_qqh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(res!=null){
                    if(res.getArr().getIdcard_type().getTitle().equals("已绑定")){
                        startActivity(QqActivity.class);
                    }else {
                        ToastUtils.show("请先完成身份证审核");
                    }
                }

            }
        });
        ll_zhbd=(LinearLayout) findViewById(R.id.ll_zhbd);
        ll_zhbd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(res!=null){
                    if(res.getArr().getIdcard_type().getTitle().equals("已绑定")){
                        startActivity(ZhbdActivity.class);
                    }else {
                        ToastUtils.show("请先完成身份证审核");
                    }
                }

            }
        });

        lqjl=(Button) findViewById(R.id.lqjl);
        // The reward request sends only the identity params, with no task id. On success it greys
        // the text to #ffcbcccf but does not call setEnabled. Only initData changes the button's
        // enabled state, based on reward_type.
        lqjl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //领取奖励
                String uploaded_URL= Authority.URL+"m=User&c=NewbieTask&a=reward";
                RestClient.builder()
                        .url(uploaded_URL)
                        .loader(BangdRenwuActivity.this)
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("领取奖励---"+response.toString());
                                Gson gson=new Gson();
                                // This local res shadows the field, so a reward reply never
                                // replaces the cached BdRwRes that the row taps read.
                                LqjlRes res=gson.fromJson(response,LqjlRes.class);
                                if(res.getIs_login()==1&&res.getStatus()==1){
                                    lqjl.setTextColor(Color.parseColor("#ffcbcccf"));
                                    ToastUtils.show(res.getErr());
                                }else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });
    }

    @Override
    protected void initData() {
        String uploaded_URL= Authority.URL+"m=User&c=NewbieTask&a=binding_index";//绑定任务显示页面
        // Unlike the reward call, this request goes through OkGo with no loader and is tagged with
        // the activity.
        OkGo.post(uploaded_URL)
                .tag(this)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        LogUtil.e("绑定任务显示页面"+response.toString());
                        Gson gson=new Gson();
                        BdRwRes bd=gson.fromJson(response,BdRwRes.class);
                        // A reply with any other flags leaves res and every view unchanged, so an
                        // earlier good reply keeps driving the taps.
                        if(bd.getIs_login()==1&&bd.getStatus()==1){
                            res=bd;
                            sfz.setText(res.getArr().getIdcard_type().getTitle());
                            // Color.parseColor throws on text it cannot parse, so each server
                            // color must be a form it accepts, such as #RRGGBB or #AARRGGBB.
                            sfz.setTextColor(Color.parseColor(res.getArr().getIdcard_type().getColor()));
                            // A row whose status is 1 is disabled, so its listener stops firing.
                            // No branch ever calls setEnabled(true) on a row, so a disabled row
                            // stays disabled for the life of this activity.
                            if(res.getArr().getIdcard_type().getStatus()==1){
                                ll_sfz.setEnabled(false);
                            }
                            yhk.setText(res.getArr().getBank_type().getTitle());
                            yhk.setTextColor(Color.parseColor(res.getArr().getBank_type().getColor()));
                            if(res.getArr().getBank_type().getStatus()==1){
                                ll_yhk.setEnabled(false);
                            }
                            qqh.setText(res.getArr().getQq_type().getTitle());
                            qqh.setTextColor(Color.parseColor(res.getArr().getQq_type().getColor()));
                            if(res.getArr().getQq_type().getStatus()==1){
                                ll_qqh.setEnabled(false);
                            }
                            zhbd.setText(res.getArr().getAli_account_type().getTitle());
                            zhbd.setTextColor(Color.parseColor(res.getArr().getAli_account_type().getColor()));
                            if(res.getArr().getAli_account_type().getStatus()==1){
                                ll_zhbd.setEnabled(false);
                            }
                            // reward_type 0 disables the button and greys it, and 1 enables it in
                            // purple. Any other value leaves the button as it was.
                            if(res.getArr().getReward_type()==0){
                                lqjl.setEnabled(false);
                                lqjl.setTextColor(Color.parseColor("#ffcbcccf"));
                            }else if(res.getArr().getReward_type()==1){
                                lqjl.setEnabled(true);
                                lqjl.setTextColor(Color.parseColor("#ffa46fc1"));
                            }

                        }
                    }
                });
    }



    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //这个方法在初始化和重新回到前台时调用
        initData();
    }
}

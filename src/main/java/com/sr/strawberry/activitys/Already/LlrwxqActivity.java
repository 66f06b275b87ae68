/*
 * Shows the detail of one browse task. The task id arrives as the "id" intent extra, and initData
 * posts it to the BrowseTask info endpoint. A reply with is_login and status both 0 is parsed with
 * Gson into res and copied into the text views, Glide images and button states. The same reply
 * starts a per-second submit countdown held in timer, which onDestroy cancels. Four of the five
 * click handlers read res and do nothing until loaded() is true; the qxrw handler needs only id.
 */
package com.sr.strawberry.activitys.Already;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.RwxqRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

/**
 * 浏览任务详情类
 */
public class LlrwxqActivity extends CommonActivity {
    /**
     * These fields are bound in initView, and the initData success callback writes to them, so
     * initView must have run before a reply is handled.
     */
    private TextView ptdd,gjclj,mbda,fkzt,zt,djs,sjid,zf,yq,jstime,rwbh,xdmh,jszt,rwzt,wctime,rwyj,copy;
    private ImageView jdtp,weibu,scjg1,scjg2,scjg3,img,czrw,ssrw,qxrw,yq_img;
    private LinearLayout lxdj,ll_wenzi,ll_img;
    /**
     * Set only in the initData success callback. The lxdj, copy, czrw and ssrw click handlers all
     * read it, so they do nothing until a successful response has arrived.
     */
    private RwxqRes res;
    /**
     * Read from the launching intent in initData, sent as the request's id parameter and passed
     * unchanged to QxrwActivity.
     */
    private String id;
    /**
     * Starts on a successful reply and stays null until then, which is why onDestroy checks it.
     */
    private CountDownTimer timer;

    /**
     * Uses the same success test as the response handler: res must exist and is_login and status
     * must both be 0. A failed reply is still stored in res, so a null check alone would let
     * handlers read an error body.
     */
    private boolean loaded() {
        return res != null && res.getIs_login() == 0 && res.getStatus() == 0;
    }

    /**
     * Splits ms into days, hours, minutes and seconds by repeated subtraction, then appends only
     * hour:minute:second with no zero padding; e.g. 3,725,000 ms gives hour 1, minute 2, second 5,
     * so "1:2:5".
     */
    public String formatTime(long ms) {
        long day = ms / (1000 * 60 * 60 * 24);
        long hour = (ms - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minute = (ms - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
        long second = (ms - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / (1000);
        StringBuffer sb = new StringBuffer();
        sb.append(hour + ":" + minute + ":" + second );
        return sb.toString();
    }

    @Override
    protected void initView() {
        ptdd = findViewById(R.id.ptdd);
        jdtp = findViewById(R.id.jdtp);
        weibu = findViewById(R.id.weibu);
        scjg1 = findViewById(R.id.scjg1);
        scjg2 = findViewById(R.id.scjg2);
        scjg3 = findViewById(R.id.scjg3);
        mbda = findViewById(R.id.mbda);
        gjclj = findViewById(R.id.gjclj);
        ll_wenzi = findViewById(R.id.ll_wenzi);
        ll_img = findViewById(R.id.ll_img);
        yq_img = findViewById(R.id.yq_img);
        fkzt = findViewById(R.id.fkzt);
        lxdj = findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens chat with the task's user_id and the merchant id as to_id.
                if (!loaded()) return;
                Intent intent = new Intent(LlrwxqActivity.this, ChatActivity.class);
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        zt = findViewById(R.id.zt);
        djs = findViewById(R.id.djs);
        sjid = findViewById(R.id.sjid);
        img = findViewById(R.id.img);
        zf = findViewById(R.id.zf);
        yq = findViewById(R.id.yq);
        jstime = findViewById(R.id.jstime);
        rwbh = findViewById(R.id.rwbh);
        xdmh = findViewById(R.id.xdmh);
        jszt = findViewById(R.id.jszt);
        copy = findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!loaded()) return;
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);// 将文本内容放到系统剪贴板里。
                // Copies the task_sn value as plain text; "Label" is only the clip's label.
                cm.setPrimaryClip(ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn()));
                ToastUtils.show("复制成功");
            }
        });
        rwzt = findViewById(R.id.rwzt);
        wctime = findViewById(R.id.wctime);
        rwyj = findViewById(R.id.rwyj);
        czrw = findViewById(R.id.czrw);
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!loaded()) return;
                Intent intent = new Intent(LlrwxqActivity.this, DnLlCzrwActivity.class);
                intent.putExtra("id", res.getArr().getInfo().getId());
                intent.putExtra("status", res.getArr().getInfo().getIs_status());
                startActivity(intent);
                // Passes is_status, the same value that decides whether czrw is enabled. finish()
                // then closes this detail screen, so back navigation from DnLlCzrwActivity skips
                // it.
                finish();
            }
        });
        ssrw = findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!loaded()) return;
                Intent intent = new Intent(LlrwxqActivity.this,SsrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw = findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler has no loaded() check and sends the id field from the intent, which
                // stays null if initData has not run yet.
                Intent intent = new Intent(LlrwxqActivity.this,QxrwActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The qxrw handler reads this field, so it must be set before that button is used.
        id = getIntent().getStringExtra("id");
        String url = Authority.URL + "m=User&c=BrowseTask&a=info";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type", 1)
                .params("id", id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the activity is destroyed; without this
                        // return a timer started below would never be cancelled, because onDestroy
                        // has already run.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("浏览任务详情---" + response.toString());
                        Gson gson = new Gson();
                        // Each reply replaces res, error replies included, which is why the click
                        // handlers go through loaded().
                        res = gson.fromJson(response, RwxqRes.class);
                        if (res.getIs_login() == 0 && res.getStatus() == 0) {
                            zt.setText("任务状态:"+res.getArr().getInfo().getStatus_str());
                            // A task whose text is 已提交 hides the countdown view; the timer below
                            // still starts, but its text is not shown.
                            if (res.getArr().getInfo().getRw_text().equals("已提交")){
                                djs.setVisibility(View.GONE);
                            }
                            // Scales getExpire_time() by 1000 to get milliseconds and ticks every
                            // 1,000 ms; e.g. 90 gives 90,000 ms and about 90 onTick calls, each
                            // formatted by formatTime.
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time()*1000, 1000){

                                @Override
                                public void onTick(long millisUntilFinished) {
                                    djs.setText("提交倒计时: " + formatTime(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    // Shows a fixed "00:00" at the end, a different shape from
                                    // formatTime's h:m:s output.
                                    djs.setText("提交倒计时 :" + "00:00");
                                }
                            }.start();

                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            gjclj.setText(res.getArr().getInfo().getKeyword_links());
                            mbda.setText(res.getArr().getInfo().getStore_answer());
                            Glide.with(LlrwxqActivity.this).load(res.getArr().getInfo().getShop_img_1()).into(jdtp);
                            Glide.with(LlrwxqActivity.this).load(res.getArr().getInfo().getShop_img_2()).into(weibu);
                            Glide.with(LlrwxqActivity.this).load(res.getArr().getInfo().getCollection_img1()).into(scjg1);
                            Glide.with(LlrwxqActivity.this).load(res.getArr().getInfo().getCollection_img2()).into(scjg2);
                            Glide.with(LlrwxqActivity.this).load(res.getArr().getInfo().getCollection_img3()).into(scjg3);
                            fkzt.setText(res.getArr().getInfo().getRw_text());

                            sjid.setText("商家ID ：" + res.getArr().getInfo().getMerchant_id());
                            Glide.with(LlrwxqActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                            zf.setText("商品搜索价格" +res.getArr().getInfo().getMake_price() + " 元");
                            yq.setText("商家要求:" + res.getArr().getInfo().getRemark());
                            jstime.setText("接手时间：" + res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号：" + res.getArr().getInfo().getOrder_sn());
                            xdmh.setText("下单买号：" + res.getArr().getInfo().getAlipay_account());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                            wctime.setText("完成时间:" + res.getArr().getInfo().getCommission_time());
                            rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage()+"元");

                            // czrw is clickable only when is_status is exactly "1", and ssrw below
                            // only when is_allege is exactly "0".
                            if (res.getArr().getInfo().getIs_status().equals("1")){
                                czrw.setEnabled(true);
                            }else {
                                czrw.setEnabled(false);
                            }

                            if (res.getArr().getInfo().getIs_allege().equals("0")){
                                ssrw.setEnabled(true);
                            }else {
                                ssrw.setEnabled(false);
                            }

                            // A value of "1" shows the image block and "2" shows the text block;
                            // any other value leaves both at their layout visibility.
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")){
                                ll_img.setVisibility(View.VISIBLE);
                                ll_wenzi.setVisibility(View.GONE);
                            }else if (res.getArr().getInfo().getRemain_limit_type().equals("2")){
                                ll_img.setVisibility(View.GONE);
                                ll_wenzi.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // An error reply only shows the server's err text; the views keep
                            // their layout defaults and the res-based click handlers stay inert.
                            ToastUtils.show(res.getErr());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onDestroy() {
        // timer is null when no successful reply arrived. Cancelling it stops onTick from writing
        // into views of a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_llrwxq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }
}

/*
 * Detail screen for a computer browse task order. initData posts the intent's "id" to the
 * BrowseTask info endpoint through RestClient. A good reply is stored in res and spread over the
 * views. It also starts a countdown from expire_time and greys out the redo and appeal buttons
 * when the server's flags forbid them. Until that reply arrives res is null, so the chat, copy,
 * redo and appeal handlers return early, while the cancel handler needs only the intent id. The
 * timer is cancelled in onDestroy, and the callback exits at once if the screen is already
 * destroyed.
 */
package com.sr.strawberry.activitys.Already;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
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

public class DnLlrwxqActivity extends CommonActivity {
    private TextView ptdd;
    private TextView zt;
    private TextView djs;
    private ImageView jdtp;
    private ImageView toubu;
    private ImageView weibu;
    private ImageView scjg1;
    private ImageView scjg2;
    private ImageView scjg3;
    private TextView mbda;
    private TextView gjclj;
    private TextView fkzt;
    private LinearLayout lxdj;
    private TextView sjid;
    private ImageView img;
    private TextView zf;
    private TextView yq;
    private TextView jstime;
    private TextView rwbh;
    private TextView xdmh;
    private TextView jszt;
    private TextView copy;
    private TextView rwzt;
    private TextView wctime;
    private TextView rwyj;
    /**
     * Task id from the launching intent, set in initData and read by the cancel button.
     */
    private String id;
    private ImageView yq_img;
    /**
     * Last accepted detail reply; it stays null until one arrives, and every handler except cancel
     * checks it.
     */
    private RwxqRes res;
    /**
     * Countdown to the submit deadline, created only for an accepted reply; onDestroy cancels it.
     */
    private CountDownTimer timer;
    private ImageView czrw;
    private ImageView ssrw;
    private ImageView qxrw;



    /**
     * Turns a millisecond count into hours:minutes:seconds within one day, with no zero padding.
     * For example, 90061000 ms (one day, 1 h, 1 min, 1 s) gives 1:1:1.
     */
    public String formatTime(long time) {
        // drop whole days, keep hours:minutes:seconds
        time = time - time / 86400000L * 86400000L;
        long hour = time / (60 * 60 * 1000L);
        long rest = time - hour * 60 * 60 * 1000L;
        long minute = rest / (60 * 1000L);
        // Milliseconds below a whole second are cut off, so a rest of 1999 ms gives second 1.
        long second = (rest - minute * 60 * 1000L) / 1000L;
        return hour + ":" + minute + ":" + second;
    }

    @Override
    protected void initView() {
        ptdd=(TextView)findViewById(R.id.ptdd);
        jdtp=(ImageView)findViewById(R.id.jdtp);
        toubu=(ImageView)findViewById(R.id.toubu);
        weibu=(ImageView)findViewById(R.id.weibu);
        scjg1=(ImageView)findViewById(R.id.scjg1);
        scjg2=(ImageView)findViewById(R.id.scjg2);
        scjg3=(ImageView)findViewById(R.id.scjg3);
        mbda=(TextView)findViewById(R.id.mbda);
        gjclj=(TextView)findViewById(R.id.gjclj);
        yq_img=(ImageView)findViewById(R.id.yq_img);
        fkzt=(TextView)findViewById(R.id.fkzt);
        lxdj=(LinearLayout) findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // The chat opens with the worker's user_id and, as to_id, the merchant id, both
                // taken from the loaded detail.
                Intent intent = new Intent(DnLlrwxqActivity.this,ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        zt=(TextView)findViewById(R.id.zt);
        djs=(TextView)findViewById(R.id.djs);
        sjid=(TextView)findViewById(R.id.sjid);
        img=(ImageView)findViewById(R.id.img);
        zf=(TextView)findViewById(R.id.zf);
        yq=(TextView)findViewById(R.id.yq);
        jstime=(TextView)findViewById(R.id.jstime);
        rwbh=(TextView)findViewById(R.id.rwbh);
        xdmh=(TextView)findViewById(R.id.xdmh);
        jszt=(TextView)findViewById(R.id.jszt);
        copy=(TextView)findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Copies task_sn, not the order_sn shown in rwbh, as plain text under a fixed
                // label.
                ClipboardManager cmb = (ClipboardManager) DnLlrwxqActivity.this.getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label",res.getArr().getInfo().getTask_sn()));
                ToastUtils.show("复制成功");
            }
        });
        rwzt=(TextView)findViewById(R.id.rwzt);
        wctime=(TextView)findViewById(R.id.wctime);
        rwyj=(TextView)findViewById(R.id.rwyj);
        czrw=(ImageView)findViewById(R.id.czrw);
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Redo passes the detail's id and is_status. finish() closes this screen, so it is
                // not left on the back stack behind the redo screen.
                Intent intent = new Intent(DnLlrwxqActivity.this,DnLlCzrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                intent.putExtra("status",res.getArr().getInfo().getIs_status());
                startActivity(intent);
                finish();
            }
        });
        ssrw=(ImageView)findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Appeal passes only the detail's id and keeps this screen open.
                Intent intent = new Intent(DnLlrwxqActivity.this,SsrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw=(ImageView)findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the intent id instead of res, so cancelling works even before the detail
                // has loaded or when loading fails.
                Intent intent = new Intent(DnLlrwxqActivity.this,QxrwActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        String url = Authority.URL+"m=User&c=BrowseTask&a=info";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("order_type",1)
                .params("id",id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the screen is gone. Returning here avoids
                        // touching dead views and avoids starting a timer that onDestroy could no
                        // longer cancel.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("电脑浏览任务详情---"+response.toString());
                        Gson gson = new Gson();
                        RwxqRes rwxq = gson.fromJson(response,RwxqRes.class);
                        // Success here means is_login and status are both 0, unlike the check in
                        // CkslActivity; otherwise the server's err text is toasted and res is kept.
                        if (rwxq.getIs_login()==0 && rwxq.getStatus()==0){
                                res = rwxq;
                                zt.setText("任务状态:"+res.getArr().getInfo().getStatus_str());
                                // When rw_text is the submitted marker, the countdown text is
                                // hidden, but the timer below is still created and ticks unseen.
                                if (res.getArr().getInfo().getRw_text().equals("已提交")){
                                    djs.setVisibility(View.GONE);
                                }
                                // expire_time is treated as seconds and multiplied by 1000 to get
                                // the span, with one tick per second. For example, 3725 gives
                                // 3725000 ms, first shown near 1:2:5 and then counting down.
                                timer = new CountDownTimer(res.getArr().getInfo().getExpire_time()*1000, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        djs.setText("提交倒计时: "+formatTime(millisUntilFinished));
                                    }

                                    @Override
                                    public void onFinish() {
                                        djs.setText("提交倒计时 :00:00");
                                    }
                                };
                                timer.start();
                                ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                                // The Glide loads are asynchronous, so the images can fill in
                                // after the text fields below are set.
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getSearch_entry())
                                        .into(jdtp);
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getShop_img_1())
                                        .into(toubu);
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getShop_img_2())
                                        .into(weibu);
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getCollection_img1())
                                        .into(scjg1);
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getCollection_img2())
                                        .into(scjg2);
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getCollection_img3())
                                        .into(scjg3);
                                // fkzt shows rw_text, the same field tested above to hide the
                                // countdown.
                                fkzt.setText(res.getArr().getInfo().getRw_text());
                                sjid.setText("商家ID ："+res.getArr().getInfo().getMerchant_id());
                                Glide.with(DnLlrwxqActivity.this)
                                        .load(res.getArr().getInfo().getShop_cover())
                                        .into(img);
                                zf.setText("商品搜索价格"+res.getArr().getInfo().getMake_price()+" 元");
                                yq.setText("商家要求:"+res.getArr().getInfo().getRemark());
                                jstime.setText("接手时间："+res.getArr().getInfo().getCreate_time());
                                rwbh.setText("任务编号："+res.getArr().getInfo().getOrder_sn());
                                xdmh.setText("下单买号："+res.getArr().getInfo().getAlipay_account());
                                jszt.setText(res.getArr().getInfo().getTake_over());
                                rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                                wctime.setText("完成时间:"+res.getArr().getInfo().getCommission_time());
                                rwyj.setText("任务佣金:"+res.getArr().getInfo().getUser_brokerage()+"元");
                                // Redo is allowed only when is_status is "1". Otherwise the button
                                // is disabled, which stops its click listener from firing, and a
                                // zero-saturation color matrix draws it in grey.
                                if (res.getArr().getInfo().getIs_status().equals("1")){
                                    czrw.setEnabled(true);
                                }else {
                                    czrw.setEnabled(false);
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                                    czrw.setColorFilter(f);
                                }
                                // Appeal follows its own flag: it is enabled only when is_allege
                                // is "0", and in every other case it is disabled and greyed the
                                // same way.
                                if (res.getArr().getInfo().getIs_allege().equals("0")){
                                    ssrw.setEnabled(true);
                                }else {
                                    ssrw.setEnabled(false);
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                                    ssrw.setColorFilter(f);
                                }
                        }else {
                            ToastUtils.show(rwxq.getErr());
                        }
                    }
                })
                        .build()
                        .post();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dn_llrwxq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void onDestroy() {
        // timer is null when no reply was accepted. Cancelling it stops the ticks from writing to
        // djs after the screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

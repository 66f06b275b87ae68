/*
 * Shows the detail of one special task order and lets the user act on it. initData reads id and
 * tasktype from the launching Intent, posts to a TaskOrder info endpoint, keeps the parsed TbrwRes
 * in res, fills the text views, starts a submission countdown and enables or greys out the action
 * buttons from the returned status fields. onResume calls initData, so the screen reloads each
 * time it comes to the foreground, and the order-number edit and prompt-refund requests call it
 * again after they succeed. The click handlers either open other task screens with the order id or
 * post small requests to the same server.
 */
package com.sr.strawberry.activitys.Already;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.sr.strawberry.Dialog.InputDialog;
import com.sr.strawberry.Dialog.MessageDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CfkRes;
import com.sr.strawberry.bean.renwu.TbrwRes;
import com.sr.strawberry.bean.renwu.XgtbhRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LUtil;
import com.sr.strawberry.utils.LogUtil;

/**
 * 特别任务详情
 */
public class TebRwActivity extends CommonActivity {
    /**
     * Text views filled from the info response in initData; xg, haop and cfk also carry click
     * handlers set in initView.
     */
    private TextView ptdd, sjzt, xg, haop, jszt,
            djs, zf, gm, jstime, rwbh, xdmh, zfje,
            rwzt, wctime, rwyj, tbddbh, tjsj, qrsj, fkfs, fkzh, fkje, hpsj, twhp,shzt,fkzt;
    private TextView zt,sjid,cfk;
    private ImageView img,kf_img;
    private ImageView czrw, ssrw, qxrw;
    private LinearLayout  lxdj;
    private LinearLayout pl,ll_wl_img,ll_img;
    private TextView copy,pthp;
    /**
     * Set only when the info request answers. The chat, received, copy, operate and appeal
     * handlers read it, so they do nothing until that response has arrived.
     */
    private TbrwRes res;
    /**
     * Both are read from the Intent in initData, which onResume runs; id is sent with every
     * request and passed to the cancel and comment screens even before res exists.
     */
    private String id,tasktype;
    /**
     * The submission countdown on djs; replaced on each successful info load and cancelled in
     * onDestroy.
     */
    private CountDownTimer timer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_teb_rw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.teb_rw_title;
    }

    @Override
    protected void initView() {
        pthp=findViewById(R.id.pthp);
        ptdd = findViewById(R.id.ptdd);
        shzt = findViewById(R.id.shzt);
        fkzt = findViewById(R.id.fkzt);
        sjzt = findViewById(R.id.sjzt);
        xg = findViewById(R.id.xg);
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens empty; on confirm the typed text is posted as store_sn for this
                // order id, and a success reloads the page so the new number shows.
                new InputDialog.Builder(TebRwActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                RestClient.builder()
                                        .url(url)
                                        .loader(TebRwActivity.this)
                                        .params("openid", 1)
                                        .params("openid_type", "android")
                                        .params("moblie_edition", 1.0)
                                        .params("key", Authority.key())
                                        .params("order_type", 1)
                                        .params("store_sn", content)
                                        .params("id", id)

                                        .success(new ISuccess() {
                                            @Override
                                            public void onSuccess(String response) {
                                                LogUtil.e("修改淘宝订单号----" + response.toString());
                                                XgtbhRes usrrr = new Gson().fromJson(response, XgtbhRes.class);
                                                // This endpoint signals success with is_login and
                                                // status both 1, unlike the info request, which
                                                // expects both 0; the server's err text is shown in
                                                // either case.
                                                if (usrrr.getIs_login()==1 && usrrr.getStatus()==1){
                                                    ToastUtils.show(usrrr.getErr());
                                                    initData();
                                                } else {
                                                    ToastUtils.show(usrrr.getErr());
                                                }
                                            }
                                        })
                                        .build()
                                        .post();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })

                        .show();
            }
        });
        lxdj = findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //商家咨询

                if (res == null) {
                    return;
                }
                // Opens the chat between the task's user and its merchant, both ids taken from the
                // loaded info.
                Intent it=new Intent(TebRwActivity.this,ChatActivity.class);
                it.putExtra("user_id",res.getArr().getInfo().getUser_id());
                it.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(it);
            }
        });

        haop = findViewById(R.id.haop);
        haop.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                // Only the confirm button moves on to Pj1Activity with the info id and tasktype;
                // initData enables haop only when is_status is "6".
                new MessageDialog.Builder(TebRwActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                Intent it = new Intent(TebRwActivity.this, Pj1Activity.class);
                                it.putExtra("id", res.getArr().getInfo().getId());
                                it.putExtra("tasktype", tasktype);
                                startActivity(it);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }

                        })

                        .show();
            }
        });
        ll_img = findViewById(R.id.ll_img);
        ll_wl_img = findViewById(R.id.ll_wl_img);
        zt = findViewById(R.id.zt);
        djs = findViewById(R.id.djs);
        sjid = findViewById(R.id.sjid);
        img = findViewById(R.id.img);
        zf = findViewById(R.id.zf);
        gm = findViewById(R.id.gm);
        kf_img = findViewById(R.id.kf_img);
        jstime = findViewById(R.id.jstime);
        rwbh = findViewById(R.id.rwbh);
        xdmh = findViewById(R.id.xdmh);
        zfje = findViewById(R.id.zfje);

        jszt = findViewById(R.id.jszt);
        copy = findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取剪贴板管理器：
                if (res == null) {
                    return;
                }
                // Copies task_sn, which differs from the order_sn shown in rwbh, to the system
                // clipboard.
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制成功");

            }
        });
        rwzt = findViewById(R.id.rwzt);
        wctime = findViewById(R.id.wctime);
        rwyj = findViewById(R.id.rwyj);
        tbddbh = findViewById(R.id.tbddbh);
        tjsj = findViewById(R.id.tjsj);
        qrsj = findViewById(R.id.qrsj);
        fkfs = findViewById(R.id.fkfs);
        fkzh = findViewById(R.id.fkzh);
        fkje = findViewById(R.id.fkje);
        hpsj = findViewById(R.id.hpsj);
        twhp = findViewById(R.id.twhp);
        czrw =findViewById(R.id.czrw);
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Passes the current is_status so CzrwActivity knows which step to show.
                Intent it = new Intent(TebRwActivity.this, CzrwActivity.class);
                // The id comes from the loaded info here, while other handlers use the id from the
                // Intent.
                it.putExtra("id", res.getArr().getInfo().getId());
                it.putExtra("status", res.getArr().getInfo().getIs_status());
                it.putExtra("tasktype", tasktype);
                startActivity(it);
                // Closing this screen means returning from CzrwActivity does not land back on this
                // detail page.
                finish();
            }
        });
        ssrw = findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (res == null) {
                    return;
                }
                // The same is_allege value decides in initData whether ssrw is enabled; "0" opens
                // the appeal form, any other value sends the user to the appeal center.
                if(res.getArr().getInfo().getIs_allege().equals("0")){
                    Intent it = new Intent(TebRwActivity.this, SsrwActivity.class);
                    it.putExtra("id", res.getArr().getInfo().getId());
                    startActivity(it);
                }else {
                    ToastUtils.show("请去申诉中心处理~");
                }
            }
        });
        qxrw = findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the Intent id rather than res, so this works before the info response has
                // arrived.
                Intent it=new Intent(TebRwActivity.this,QxrwActivity.class);
               it.putExtra("id",id);
                startActivity(it);
            }
        });
        pl = findViewById(R.id.pl);
        pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like the cancel button, needs only the Intent id.
                Intent it=new Intent(TebRwActivity.this,PjActivity.class);
                it.putExtra("id",id);
                startActivity(it);
            }
        });
        cfk = findViewById(R.id.cfk);
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the prompt-refund request without a loader; a success reloads the page,
                // which re-reads prompt_return_type and may disable cfk.
                String url = Authority.URL + "m=User&c=TaskOrder&a=PromptReturnChat";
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
                                LogUtil.e("催返款---"+response.toString());
                                CfkRes usrrr = new Gson().fromJson(response, CfkRes.class);
                                if (usrrr.getIs_login()==1 && usrrr.getStatus()==1){
                                    ToastUtils.show(usrrr.getErr());
                                    initData();
                                } else {
                                    ToastUtils.show(usrrr.getErr());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });
    }
    /**
     * Splits a millisecond count into whole days, then hours, minutes and seconds by subtracting
     * each unit from the remainder in turn; the days are removed before hours are taken, so the
     * hour figure stays below 24.
     */
    public String formatTime(long time){

        long tempTime = time;
        // For 3,725,000 ms: day 0, hours 1 (leaving 125,000), minutes 2 (leaving 5,000), seconds
        // 5, giving "1:2:5".
        long day = tempTime / (24 * 60 * 60 * 1000);
        //剩余小时
        tempTime = tempTime - (day * 24 * 60 * 60 * 1000);
        long hours = tempTime / (1 * 60 * 60 * 1000);
        //剩余分钟
        tempTime = tempTime - (hours * 1 * 60 * 60 * 1000);
        long minutes = tempTime / (60 * 1000);
                //剩余秒
        tempTime = tempTime - (minutes * 60 * 1000);
        long seconds = tempTime / 1000;
        // Parts are joined without zero padding, so 5,000 ms prints as "0:0:5".
        return hours+":"+minutes+":"+seconds;
    }

    @Override
    protected void initData() {

        // Re-read on every load; the Intent keeps the same extras, so repeated calls use the same
        // id and tasktype.
        Intent it=getIntent();
        id=it.getStringExtra("id");
        tasktype=it.getStringExtra("tasktype");

        // tasktype is appended straight onto the controller name, so it selects which TaskOrder
        // endpoint answers. Pj1Activity and CzrwActivity receive the same value.
        String url=Authority.URL+"m=User&c=TaskOrder"+tasktype+"&a=info";
        RestClient.builder()
                .url(url)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("order_type",1)
                .params("id",id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The response can arrive after the screen has been destroyed; returning
                        // here avoids touching its views or starting a new timer.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("特别任务---"+response.toString());
                        Gson gson = new Gson();
                        TbrwRes tbrw = gson.fromJson(response, TbrwRes.class);
                        // For this endpoint both fields being 0 means success; any other
                        // combination leaves res unchanged and only shows the error text.
                        if (tbrw.getIs_login() ==0 && tbrw.getStatus() ==0) {
                            res = tbrw;
                            zt.setText("任务状态:"+res.getArr().getInfo().getStatus_str());
                            // A payment status of "已完成" hides the countdown; the timer below is
                            // still created and keeps writing to the hidden view.
                            if(res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")){
                                djs.setVisibility(View.GONE);
                            }
                            // expire_time is treated as seconds and multiplied by 1000, ticking
                            // once per second. Each call of initData replaces the previous timer on
                            // the same djs view.
                            if (timer != null) {
                                timer.cancel();
                            }
                            // An expire_time of 90 gives 90,000 ms, so the first tick shows
                            // "0:1:30" and later ticks count down once per second.
                            timer=new CountDownTimer(res.getArr().getInfo().getExpire_time()*1000,1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    djs.setText("提交倒计时: "+formatTime(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                 // Once the countdown reaches zero the text stays fixed at this
                                 // value.
                                 djs.setText("提交倒计时 :00:00");
                                }
                            }.start();
                            // Only the first payment image is shown, and only when the list has
                            // entries; an empty list leaves kf_img as it was.
                            if(!res.getArr().getInfo().getPay_img().isEmpty()){
                                Glide.with(TebRwActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(kf_img);
                            }

                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            sjid.setText("商家ID ："+res.getArr().getInfo().getMerchant_id());
                            // Glide loads the shop cover asynchronously into img, tied to this
                            // activity's lifecycle.
                            Glide.with(TebRwActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                            zf.setText("需支付"+res.getArr().getInfo().getMake_price()+" 元");
                            gm.setText("需购买"+res.getArr().getInfo().getEach_order_num()+" 件");
                            sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                            jstime.setText("接手时间："+res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号："+res.getArr().getInfo().getOrder_sn());
                            xdmh.setText("下单买号："+res.getArr().getInfo().getAlipay_account());
                            zfje.setText("支付金额："+res.getArr().getInfo().getMake_price());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            fkzt.setText(res.getArr().getInfo().getOrder_pay_type_text());//支付状态
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());//完成状态
                            // The completion time label is set with no value appended.
                            wctime.setText("完成时间:");
                            rwyj.setText("任务佣金:"+res.getArr().getInfo().getUser_brokerage()+"元");
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text());
                            tbddbh.setText(res.getArr().getInfo().getTaobao_sn());
                            tjsj.setText(res.getArr().getInfo().getPay_time());
                            qrsj.setText(res.getArr().getInfo().getRefund_time());
                            // For platform refunds fkfs shows the refund type itself and fkzh a
                            // fixed account name; otherwise fkfs shows the bank and fkzh the card.
                            // In both branches the account stays blank until refund_time is
                            // non-empty.
                            if(res.getArr().getInfo().getRefund_type().equals("平台返款")){
                                fkfs.setText(res.getArr().getInfo().getRefund_type());
                                if(!res.getArr().getInfo().getRefund_time().isEmpty()){
                                    fkzh.setText("小草莓本金账户");
                                }else {
                                    fkzh.setText("");
                                }

                            }else {
                                fkfs.setText(res.getArr().getInfo().getRefund_bank());
                                if(!res.getArr().getInfo().getRefund_time().isEmpty()){
                                    fkzh.setText(res.getArr().getInfo().getRefund_card());
                                }else {
                                    fkzh.setText("");
                                }
                            }
                            // The refund amount is shown as the server sends it, with no unit
                            // added.
                            fkje.setText(res.getArr().getInfo().getRefund_number());
                            hpsj.setText(res.getArr().getInfo().getAppraise_time());

                            // Operating the task is allowed only at is_status "1"; otherwise the
                            // button is disabled and desaturated to grey with a zero-saturation
                            // color matrix.
                            if(res.getArr().getInfo().getIs_status().equals("1")){
                                czrw.setEnabled(true);
                            }else{
                                czrw.setEnabled(false);
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                czrw.setColorFilter(grayColorFilter);
                            }
                            // An appeal is allowed only while is_allege is "0", matching the check
                            // in the ssrw click handler.
                            if(res.getArr().getInfo().getIs_allege().equals("0")){
                                ssrw.setEnabled(true);
                            }else{
                                ssrw.setEnabled(false);
                                ColorMatrix cm = new ColorMatrix();
                                cm.setSaturation(0);
                                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                ssrw.setColorFilter(grayColorFilter);
                            }
                            // Prompting for refund is enabled only when both prompt flags are "0";
                            // the text color marks the enabled or disabled state.
                            if(res.getArr().getInfo().getPrompt_return_type().equals("0")&&res.getArr().getInfo().getPrompt_return_type2().equals("0")){
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            }else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            if(!res.getArr().getInfo().getRemain_limit_type().equals("1")){
                                res.getArr().getInfo().getRemain_limit_type().equals("2");
                            }
                            // Confirming receipt opens only at is_status "6"; the background
                            // drawable switches with the enabled state.
                            if(res.getArr().getInfo().getIs_status().equals("6")){
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);
                            }else {
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
                            }
                        } else {
                            // On failure the earlier res and the views filled from it are kept.
                            ToastUtils.show(tbrw.getErr());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the page after returning from the evaluation, appeal and
        // operation screens.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to djs once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

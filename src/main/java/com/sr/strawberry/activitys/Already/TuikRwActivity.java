/*
 * Shows one refund task and the actions a user can take on it. initData reads id and tasktype from
 * the launching Intent and posts them to an info endpoint whose controller name includes tasktype.
 * It parses the reply into TkrwRes, keeps it in res, fills the views, starts a submit countdown
 * and enables or greys out the action buttons. Most click handlers in initView read from res and
 * return while it is null; the order-number, cancel and urge-refund handlers send id instead.
 * Changing the order number or urging a refund posts its own request and calls initData again on
 * success, which re-fetches and replaces the timer.
 */
package com.sr.strawberry.activitys.Already;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CfkRes;
import com.sr.strawberry.bean.renwu.TkrwRes;
import com.sr.strawberry.bean.renwu.XgtbhRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

/*
 * 退款任务
 * */
public class TuikRwActivity extends CommonActivity {


    /**
     * Both are set from the Intent extras at the start of every initData call, so they are null
     * until initData has run; the order-number, cancel and urge-refund requests send id as it
     * stands.
     */
    private String id, tasktype;
    private LinearLayout lxdj, ll_img;
    private TextView xg, haop;
    private TextView zt, djs, sjid, zf, gm, yq, copy, jstime;
    private TextView rwbh, xdmh, zfje, jszt, tbddbh, tjsj, rwzt, wctime, rwyj, cfk;
    private TextView tkjt_zt, qrsj, ptdd;
    private ImageView img;
    private ImageView tk, czrw, qxrw, ssrw;
    private ImageView fk_img;
    /**
     * Holds the last info response accepted by initData and is replaced only when a later one is
     * accepted; handlers that need nested task fields return early while it is null.
     */
    private TkrwRes res;
    /**
     * Only one countdown is kept; initData cancels the old one before starting a new one, and
     * onDestroy cancels the last one.
     */
    private CountDownTimer timer;

    @Override
    protected void initView() {
        ptdd = (TextView) findViewById(R.id.ptdd);
        tkjt_zt = (TextView) findViewById(R.id.tkjt_zt);
        qrsj = (TextView) findViewById(R.id.qrsj);
        xg = (TextView) findViewById(R.id.xg);
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a new order number; the typed text is sent as store_sn together with
                // the task id, and on success the page is reloaded through initData.
                new InputDialog.Builder(TuikRwActivity.this)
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
                                        .loader(TuikRwActivity.this)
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
                                                Gson gson = new Gson();
                                                XgtbhRes res = gson.fromJson(response, XgtbhRes.class);
                                                // This endpoint counts as success only when both
                                                // is_login and status are 1; the server's err text
                                                // is toasted in both branches, so it serves as both
                                                // the success and the failure message.
                                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                    ToastUtils.show(res.getErr());
                                                    initData();
                                                } else {
                                                    ToastUtils.show(res.getErr());
                                                }
                                            }
                                        }).build().post();
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        }).show();
            }
        });
        lxdj = (LinearLayout) findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // res is filled only after the first info response arrives, so a click before then
                // does nothing instead of dereferencing null.
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(TuikRwActivity.this, ChatActivity.class);
                // The chat is opened between the task's user_id and merchant_id taken from the
                // loaded info.
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        haop = (TextView) findViewById(R.id.haop);
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Opens the same screen as the tk image handler, passing the task id from the
                // response and the tasktype from the Intent.
                Intent it = new Intent(TuikRwActivity.this, RenwxqFkActivity.class);
                it.putExtra("id", res.getArr().getInfo().getId());
                it.putExtra("tasktype", tasktype);
                startActivity(it);
            }
        });
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        zt = (TextView) findViewById(R.id.zt);
        djs = (TextView) findViewById(R.id.djs);
        sjid = (TextView) findViewById(R.id.sjid);
        img = (ImageView) findViewById(R.id.img);
        zf = (TextView) findViewById(R.id.zf);
        gm = (TextView) findViewById(R.id.gm);
        yq = (TextView) findViewById(R.id.yq);
        fk_img = (ImageView) findViewById(R.id.fk_img);
        jstime = (TextView) findViewById(R.id.jstime);
        rwbh = (TextView) findViewById(R.id.rwbh);
        xdmh = (TextView) findViewById(R.id.xdmh);
        zfje = (TextView) findViewById(R.id.zfje);
        jszt = (TextView) findViewById(R.id.jszt);
        copy = (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData myClip;
                // Copies the task_sn field to the clipboard under the fixed label "Label".
                String text = res.getArr().getInfo().getTask_sn();
                myClip = ClipData.newPlainText("Label", text);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.show("复制成功");
            }
        });
        tbddbh = (TextView) findViewById(R.id.tbddbh);
        tjsj = (TextView) findViewById(R.id.tjsj);
        rwzt = (TextView) findViewById(R.id.rwzt);
        wctime = (TextView) findViewById(R.id.wctime);
        rwyj = (TextView) findViewById(R.id.rwyj);
        czrw = (ImageView) findViewById(R.id.czrw);//重置任务
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent it = new Intent(TuikRwActivity.this, TkCzrwActivity.class);
                it.putExtra("id", res.getArr().getInfo().getId());
                it.putExtra("status", res.getArr().getInfo().getIs_status());
                it.putExtra("tasktype", tasktype);
                startActivity(it);
                // The reset screen replaces this one; finish() removes it from the back stack, so
                // pressing back does not return to it.
                finish();
            }
        });
        ssrw = (ImageView) findViewById(R.id.ssrw);//申诉任务
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent it = new Intent(TuikRwActivity.this, SsrwActivity.class);
                it.putExtra("id", res.getArr().getInfo().getId());
                startActivity(it);
            }
        });
        qxrw = (ImageView) findViewById(R.id.qxrw);//任务取消
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers, this one does not wait for res; it forwards the id
                // extra read in initData.
                Intent it = new Intent(TuikRwActivity.this, QxrwActivity.class);
                it.putExtra("id", id);
                startActivity(it);
            }
        });
        tk = (ImageView) findViewById(R.id.tk);
        tk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // The tk image shows the refund screenshot loaded in initData, and tapping it
                // opens the detail screen for the same task.
                Intent it = new Intent(TuikRwActivity.this, RenwxqFkActivity.class);
                it.putExtra("id", res.getArr().getInfo().getId());
                it.putExtra("tasktype", tasktype);
                startActivity(it);
            }
        });

        cfk = (TextView) findViewById(R.id.cfk);//催退款
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Urges a refund for this task without a loading indicator; the same success rule
                // as the order-number request applies, and success triggers initData to refresh
                // the buttons.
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
                                LogUtil.e("催返款---" + response.toString());
                                Gson gson = new Gson();
                                // This local res hides the field of the same name, so the stored
                                // task data changes only through the initData call below.
                                CfkRes res = gson.fromJson(response, CfkRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    ToastUtils.show(res.getErr());
                                    initData();
                                } else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        }).build().post();
            }
        });

    }

    /**
     * Splits the milliseconds into units and joins only hours, minutes and seconds, without zero
     * padding; days are computed only to be subtracted. For example, 3,725,000 ms gives days 0,
     * hours 1, minutes 2 and seconds 5, so the result is "1:2:5". The factor 1000*60*60*24 is
     * 86,400,000, which still fits in int arithmetic before it is widened to long.
     */
    public String formatTime(long millisFinish) {
        // 按单位换算
        long days = millisFinish / (1000 * 60 * 60 * 24);
        long hours = (millisFinish - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (millisFinish - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (millisFinish - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / (1000);

        // 按格式组合输出
        return hours + ":" + minutes + ":" + seconds;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");
        // tasktype is appended directly after "TaskOrder", so it selects the controller name in
        // the request query.
        String url = Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info";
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
                        // The reply can arrive after the screen is destroyed; returning here keeps
                        // it from writing to views or starting a timer on a dead activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("退款任务---" + response.toString());
                        Gson gson = new Gson();
                        TkrwRes tkrw = gson.fromJson(response, TkrwRes.class);
                        // This endpoint is accepted only when both is_login and status are 0. Any
                        // other reply toasts err and leaves res and the views as they were.
                        if (tkrw.getIs_login() == 0 && tkrw.getStatus() == 0) {
                            res = tkrw;
                            zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());
                            // The countdown text is hidden for a completed payment state, but the
                            // timer below is still created.
                            if (res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")) {
                                djs.setVisibility(View.GONE);
                            }
                            // expire_time is in seconds and is scaled to milliseconds, ticking
                            // once a second; every call to initData replaces the previous timer
                            // writing to djs.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Each tick, once per second, rewrites the countdown with the
                                    // remaining milliseconds formatted by formatTime.
                                    djs.setText("提交倒计时: " + formatTime(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    djs.setText("提交倒计时 :00:00");
                                }
                            }.start();
                            //商家
                            sjid.setText("商家ID ：" + res.getArr().getInfo().getMerchant_id());
                            // Glide.with(activity) ties the image load to this activity's
                            // lifecycle.
                            Glide.with(TuikRwActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);

                            //下单
                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            tbddbh.setText(res.getArr().getInfo().getTaobao_sn());
                            tjsj.setText(res.getArr().getInfo().getPay_time());
                            zf.setText("需支付" + res.getArr().getInfo().getMake_price() + " 元");
                            gm.setText("需购买" + res.getArr().getInfo().getEach_order_num() + " 件");
                            yq.setText("商家要求:" + res.getArr().getInfo().getStore_demand());
                            jstime.setText("接手时间：" + res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号：" + res.getArr().getInfo().getOrder_sn());
                            xdmh.setText("下单买号：" + res.getArr().getInfo().getAlipay_account());
                            zfje.setText("支付金额：" + res.getArr().getInfo().getUser_pay_number());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            //做单
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());//任务状态
                            wctime.setText("完成时间:" + res.getArr().getInfo().getCommission_time());
                            rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage() + "元");
                            //退款
                            tkjt_zt.setText(res.getArr().getInfo().getStore_ok_type_text());//退款截图状态
                            qrsj.setText(res.getArr().getInfo().getRefund_order_time());//确认时间
                            // The refund screenshot goes into tk, the same image whose click opens
                            // the detail screen.
                            Glide.with(TuikRwActivity.this).load(res.getArr().getInfo().getRefund_order_img()).into(tk);
                            //付款截图
                            if (!res.getArr().getInfo().getPay_img().isEmpty()) {
                                Glide.with(TuikRwActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);
                            }

                            // Reset is allowed only when is_status is "1"; any other value
                            // disables the button and greys it by setting saturation to 0.
                            if ((res.getArr().getInfo().getIs_status()).equals("1")) {//判断重置任务的状态
                                czrw.setEnabled(true);
                            } else {
                                czrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                czrw.setColorFilter(filter);
                            }
                            // Appeal is possible only while is_allege is "0"; any other value
                            // disables the button and greys it the same way as reset.
                            if ((res.getArr().getInfo().getIs_allege()).equals("0")) {//判断未申诉才可申诉
                                ssrw.setEnabled(true);
                            } else {
                                ssrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                ssrw.setColorFilter(filter);
                            }

                            //催退款
                            if (res.getArr().getInfo().getPrompt_return_type().equals("0") &&
                                    res.getArr().getInfo().getPrompt_return_type2().equals("0")) {
                                // Both prompt flags must be "0" to enable urge-refund, shown in
                                // purple; any other combination disables it in grey.
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            } else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            // commission_time picks the label only; the enabled state set here is
                            // overwritten by the is_status check below, so only is_status "6"
                            // decides whether haop is clickable.
                            if (res.getArr().getInfo().getCommission_time() != null) {
                                //确定收货
                                haop.setText("已收货");
                                haop.setEnabled(false);
                            } else {
                                //确定收货
                                haop.setText("确认收货");
                                haop.setEnabled(true);
                            }
                            //设置按钮能不能点击
                            if ((res.getArr().getInfo().getIs_status()).equals("6")) {
                                // Confirm-receipt is clickable only when is_status is "6", and its
                                // background switches between text_bk and text_bk_nor to match.
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);
                            } else {
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
                            }
                        } else {
                            // The err text from a rejected info reply is toasted; the earlier res,
                            // the views and the timer are left in place.
                            ToastUtils.show(tkrw.getErr());
                        }
                    }
                }).build().post();

    }

    @Override
    protected int getLayoutId() {
        // CommonActivity inflates this layout, and the views read in initView come from it.
        return R.layout.activity_tuik_rw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.tuik_rw_title;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that ticks do not keep writing to djs after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

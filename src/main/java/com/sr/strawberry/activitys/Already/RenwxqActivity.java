/*
 * Shows the details of one accepted task order and lets the user act on it. initData reads the
 * order id and task type from the launching Intent and posts a detail request. It stores the
 * parsed reply in res, fills every view, restarts a submit countdown and sets which action buttons
 * are enabled. The click handlers read res, and most do nothing until a detail reply has arrived.
 * Two of them post small update requests and then call initData again. onResume also calls
 * initData, so the screen is refetched each time it comes back to the front.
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
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.InputDialog;
import com.sr.strawberry.Dialog.MessageDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.CfkRes;
import com.sr.strawberry.bean.renwu.RwxqRes;
import com.sr.strawberry.bean.renwu.XgtbhRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.commListview.WrapContentListView;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.LogUtil;

/**
 * Every network call here sends the same fixed fields (openid 1, openid_type android,
 * moblie_edition 1.0, order_type 1, the key from Authority.key()) plus the order id.
 */
public class RenwxqActivity extends CommonActivity {

    private TextView ptdd;
    private TextView gjclj;
    private TextView sp1lj;
    private TextView sp2lj;
    private TextView dnsp1lj;
    private TextView dnsp2lj;
    private TextView mbda;
    private TextView rwzt, wctime, rwyj;
    private TextView tjtime, pthp;
    private WrapContentListView listView;
    private LinearLayout lxdj;
    private TextView xg;
    /**
     * Holds the last detail reply that passed the success check. It is null until then, which is
     * why most click handlers return early when it is null. A failed refresh leaves the previous
     * value in place.
     */
    private RwxqRes res;
    private TextView kf;
    private ImageView img, hb1, hb2, ll1, ll2, ll3, ll4;
    private ImageView fk_img, czrw, qxrw,fk_img_wenzi;
    private TextView zt, jszt, cfk, fkfs, fkzh, fkje, shzt;
    private TextView djs;
    /**
     * The one countdown that writes into djs. It is cancelled before each replacement and again in
     * onDestroy, so no stale timer keeps ticking.
     */
    private CountDownTimer timer;
    private TextView yq, jstime, rwbh, xdmh, zfje;
    private TextView sjid, copy;
    private TextView haop;
    private ImageView ssrw;
    private ImageView img_ss, sp_img1, sp_img2;
    private TextView zf;
    private TextView gm;
    private TextView sjzt;
    private TextView qrtime;
    /**
     * Taken from the launching Intent on every initData call. It is sent as the order id by the
     * edit, prompt-return and cancel actions.
     */
    private String id;
    /**
     * Appended to the controller name of the detail URL and forwarded to the review and handling
     * screens.
     */
    private String tasktype;
    private LinearLayout ll_wenzi;
    private LinearLayout ll_img;

    /**
     * Turns a millisecond count into "h:m:s" after dropping any whole days, with no zero padding.
     * Example: 90061000 ms is 1 day plus 3661000 ms, which gives "1:1:1".
     */
    public String formatTime(long five) {
        // Integer division then multiplication rounds down to whole days, e.g. 90061000 / 86400000
        // = 1, times 86400000 gives 86400000; the subtraction keeps only the part below one day.
        long millisecond = five  / 86400000 * 86400000;
        five = five - millisecond;
        long hour = five  / (60 * 60 * 1000);
        long minute = five - hour * 60 * 60 * 1000;
        minute = minute / (60 * 1000);
        // Seconds are what remains after removing whole hours and minutes; 3661000 - 3600000 -
        // 60000 = 1000, which becomes 1.
        long second = five - hour * 60 * 60 * 1000 - minute * (60 * 1000);
        second = second / (1000);
        return hour + ":" + minute + ":" + second;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwxq_img;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void initView() {
        listView = findViewById(R.id.listView);
        ptdd = findViewById(R.id.ptdd);
        fk_img_wenzi = findViewById(R.id.fk_img_wenzi);

        hb1 = findViewById(R.id.hb1);
        hb2 = findViewById(R.id.hb2);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        lxdj = findViewById(R.id.lxdj);
        // Opens the chat screen between the current user and the order's merchant, using ids from
        // the detail reply.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(RenwxqActivity.this, ChatActivity.class);
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        xg = findViewById(R.id.xg);
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for a new order number, starting from an empty field. On confirm it posts
                // that text as store_sn for this order.
                new InputDialog.Builder(RenwxqActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                // Posted with a loader bound to this activity, unlike the
                                // prompt-return request further down.
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                RestClient.builder()
                                        .url(url)
                                        .loader(RenwxqActivity.this)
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
                                                // This local res shadows the field, so the stored
                                                // detail reply is not replaced by this short status
                                                // reply.
                                                XgtbhRes res = new Gson().fromJson(response, XgtbhRes.class);
                                                // Here success means both is_login and status equal
                                                // 1. Either way the server's err text is shown, and
                                                // only on success is the detail reloaded so the new
                                                // number appears.
                                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                    ToastUtils.show(res.getErr());
                                                    initData();
                                                } else {
                                                    ToastUtils.show(res.getErr());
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
        haop = findViewById(R.id.haop);
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Makes the user confirm that the parcel has been signed for before opening the
                // review screen. Cancelling does nothing.
                new MessageDialog.Builder(RenwxqActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        // 确定按钮文本
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog) {
                                Intent intent = new Intent(RenwxqActivity.this, Pj1Activity.class);
                                // The order id comes from the detail reply, not from the Intent
                                // field, and the task type is forwarded unchanged.
                                intent.putExtra("id", res.getArr().getInfo().getId());
                                intent.putExtra("tasktype", tasktype);
                                startActivity(intent);

                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
            }
        });

        ll_img = findViewById(R.id.ll_img);
        ll_wenzi = findViewById(R.id.ll_wenzi);
        gjclj = findViewById(R.id.gjclj);
        sp1lj = findViewById(R.id.sp1lj);
        sp2lj = findViewById(R.id.sp2lj);
        dnsp1lj = findViewById(R.id.dnsp1lj);
        dnsp2lj = findViewById(R.id.dnsp2lj);
        mbda = findViewById(R.id.mbda);
        kf = findViewById(R.id.kf);
        fk_img = findViewById(R.id.fk_img);
        zt = findViewById(R.id.zt);
        djs = findViewById(R.id.djs);
        sjid = findViewById(R.id.sjid);
        img = findViewById(R.id.img);
        zf = findViewById(R.id.zf);
        gm = findViewById(R.id.gm);
        yq = findViewById(R.id.yq);
        jstime = findViewById(R.id.jstime);
        rwbh = findViewById(R.id.rwbh);
        xdmh = findViewById(R.id.xdmh);
        zfje = findViewById(R.id.zfje);
        jszt = findViewById(R.id.jszt);
        copy = findViewById(R.id.copy);
        // Copies the task serial number from the detail reply to the system clipboard as plain
        // text, then confirms with a toast.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn());
// 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtils.show("复制成功");
            }
        });
        sp_img1 = findViewById(R.id.sp_img1);
        sp_img2 = findViewById(R.id.sp_img2);
        sjzt = findViewById(R.id.sjzt);
        qrtime = findViewById(R.id.qrtime);
        fkfs = findViewById(R.id.fkfs);
        fkzh = findViewById(R.id.fkzh);
        fkje = findViewById(R.id.fkje);
        shzt = findViewById(R.id.shzt);
        tjtime = findViewById(R.id.tjtime);
        pthp = findViewById(R.id.pthp);
        rwzt = findViewById(R.id.rwzt);
        wctime = findViewById(R.id.wctime);
        rwyj = findViewById(R.id.rwyj);
        czrw = findViewById(R.id.czrw);
        // Opens the task handling screen with the order id, its is_status value and the task type.
        // Enabling of this button is set in initData from is_status.
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(RenwxqActivity.this, CzrwActivity.class);
                intent.putExtra("id", res.getArr().getInfo().getId());
                intent.putExtra("status", res.getArr().getInfo().getIs_status());
                intent.putExtra("tasktype", tasktype);
                startActivity(intent);
                // Closing this screen means going back from the handling screen does not return to
                // it. A fresh detail screen has to be opened instead.
                finish();
            }
        });
        ssrw = findViewById(R.id.ssrw);
        // Opens the complaint screen for this order. initData enables it only while is_allege is
        // "0".
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(RenwxqActivity.this, SsrwActivity.class);
                intent.putExtra("id", res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw = findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers this one does not check res. It sends the id read from
                // the Intent, so it works even before the detail reply arrives.
                Intent intent = new Intent(RenwxqActivity.this, QxrwActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        cfk = findViewById(R.id.cfk);
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the server to prompt the merchant for the refund. initData enables this
                // button only while both prompt-return flags are "0".
                String url = Authority.URL + "m=User&c=TaskOrder&a=PromptReturnChat";
                // No loader is attached, so no progress indicator is shown for this request.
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
                                CfkRes res = new Gson().fromJson(response, CfkRes.class);
                                // Same success rule as the order-number edit: both fields equal 1.
                                // A successful request reloads the detail so the button state
                                // reflects the new flags.
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    ToastUtils.show(res.getErr());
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
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The Intent is re-read on every refresh, so id and tasktype always match how the screen
        // was launched.
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");
        // The task type is spliced into the controller name. For example tasktype "2" gives
        // c=TaskOrder2, and an empty value gives plain c=TaskOrder.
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
                        // The reply can arrive after the activity is gone. Returning avoids
                        // touching its views, and Glide refuses to load for a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("任务详情---" + response.toString());

                        Gson gson = new Gson();
                        RwxqRes rwxq = gson.fromJson(response, RwxqRes.class);
                        // For this endpoint the reply is accepted only when is_login and status
                        // are both 0. Any other combination just shows err and leaves the screen
                        // and res unchanged.
                        if (rwxq.getIs_login() == 0 && rwxq.getStatus() == 0) {
                            res = rwxq;
                            zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());
                            // When the payment text reads completed, the countdown view is hidden.
                            // Nothing here makes it visible again.
                            if (res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")) {
                                djs.setVisibility(View.GONE);
                            }
                            // initData runs on every resume and after each action, so the old
                            // timer must be stopped or two timers would overwrite djs alternately.
                            if (timer != null) {
                                timer.cancel();
                            }
                            // expire_time is treated as seconds and multiplied by 1000 for
                            // CountDownTimer, ticking once a second. For example 3600 gives
                            // 3600000 ms, first shown as "0:59:59" or close to it.
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time() * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    djs.setText("提交倒计时: " + formatTime(millisUntilFinished));
                                }
                                public void onFinish() {
                                    djs.setText("提交倒计时 :00:00");
                                }
                            }.start();


                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            // Only the first payment image is used. The same picture goes into
                            // both the image layout and the text layout. The emptiness check keeps
                            // get(0) from failing on an empty list.
                            if (!res.getArr().getInfo().getPay_img().isEmpty()) {
                                Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);
                                Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img_wenzi);
                            }

                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getShop_img_1()).into(hb1);
                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getShop_img_2()).into(hb2);
                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getStore_goods_img1()).into(ll1);
                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getStore_goods_img2()).into(ll2);
                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getCompare_img_1()).into(ll3);
                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getCompare_img_2()).into(ll4);
                            // Lists the extra goods attached to the task, each showing its price,
                            // quantity and picture.
                            listView.setAdapter(new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder holder, RwxqRes.ArrBean.InfoBean.TaskAppendBean bean) {
                                    holder.setText(R.id.fj_zf, "需支付" + bean.getPrice() + "元");
                                    holder.setText(R.id.fj_gm, "需购买" + bean.getNum() + "件");
                                    ImageView imageView = (ImageView) holder.getView(R.id.fj_img);
                                    Glide.with(RenwxqActivity.this).load(bean.getImg()).into(imageView);
                                }
                            });

                            sjid.setText("商家ID ：" + res.getArr().getInfo().getMerchant_id());
                            Glide.with(RenwxqActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                            zf.setText("需支付" + res.getArr().getInfo().getMake_price() + " 元");
                            gm.setText("需购买" + res.getArr().getInfo().getEach_order_num() + " 件");
                            yq.setText("商家要求:" + res.getArr().getInfo().getStore_demand());
                            jstime.setText("接手时间：" + res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号：" + res.getArr().getInfo().getOrder_sn());
                            xdmh.setText("下单买号：" + res.getArr().getInfo().getAlipay_account());
                            zfje.setText("支付金额：" + res.getArr().getInfo().getUser_pay_number());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());
                            qrtime.setText("确认时间:" + res.getArr().getInfo().getRefund_time());

                            // For platform refunds the account line shows a fixed platform account
                            // label. Otherwise it shows the refund bank and card. In both cases
                            // the account is left blank until a refund time is present.
                            if (res.getArr().getInfo().getRefund_type().equals("平台返款")) {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_type());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:小草莓本金账户");
                                } else {
                                    fkzh.setText("返款账号:");
                                }
                            } else {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_bank());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:" + res.getArr().getInfo().getRefund_card());
                                } else {
                                    fkzh.setText("返款账号:");
                                }
                            }

                            fkje.setText("返款金额:" + res.getArr().getInfo().getRefund_number());
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                            tjtime.setText("提交时间:" + res.getArr().getInfo().getAppraise_time());
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text() + ":默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");

                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                            wctime.setText("完成时间:");
                            rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage() + "元");
                            gjclj.setText(res.getArr().getInfo().getKeywords());
                            sp1lj.setText(res.getArr().getInfo().getCompare_goods_1());
                            sp2lj.setText(res.getArr().getInfo().getCompare_goods_2());
                            dnsp1lj.setText(res.getArr().getInfo().getShop_goods_1());
                            dnsp2lj.setText(res.getArr().getInfo().getShop_goods_2());
                            mbda.setText(res.getArr().getInfo().getStore_answer());
                            kf.setText(res.getArr().getInfo().getChat_name());


                            // The handling button is active only while is_status is "1". Otherwise
                            // it is disabled and greyed out.
                            if (res.getArr().getInfo().getIs_status().equals("1")) {
                                czrw.setEnabled(true);
                            } else {
                                czrw.setEnabled(false);
                                // A saturation of 0 turns the icon to greyscale, so the disabled
                                // state can be seen.
                                ColorMatrix mColorMatrix = new ColorMatrix();
                                mColorMatrix.setSaturation(0);
                                ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
                                czrw.setColorFilter(mColorFilter);
                            }

                            // Complaints are allowed only while is_allege is "0". Any other value
                            // disables and greys the button the same way.
                            if (res.getArr().getInfo().getIs_allege().equals("0")) {
                                ssrw.setEnabled(true);
                            } else {
                                ssrw.setEnabled(false);
                                ColorMatrix mColorMatrix = new ColorMatrix();
                                mColorMatrix.setSaturation(0);
                                ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(mColorMatrix);
                                ssrw.setColorFilter(mColorFilter);
                            }


                            // Prompting for a refund is allowed only when both prompt-return flags
                            // are "0". The button's text colour marks whether it is active.
                            if (res.getArr().getInfo().getPrompt_return_type().equals("0") && res.getArr().getInfo().getPrompt_return_type2().equals("0")) {
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            } else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }

                            // Type "1" shows the image-based section and type "2" the text-based
                            // one. Any other value leaves both visibilities as they were.
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")) {
                                ll_img.setVisibility(View.VISIBLE);
                                ll_wenzi.setVisibility(View.GONE);
                            } else if (res.getArr().getInfo().getRemain_limit_type().equals("2")) {
                                ll_img.setVisibility(View.GONE);
                                ll_wenzi.setVisibility(View.VISIBLE);
                            }

                            // The signed-for/review button is active only when is_status is "6",
                            // and its background swaps to match.
                            if (res.getArr().getInfo().getIs_status().equals("6")) {
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);
                            } else {
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
                            }

                        } else {
                            ToastUtils.show(rwxq.getErr());
                        }
                    }
                })
                .build()
                .post();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here keeps the screen current after returning from the chat, review,
        // complaint or cancel screens.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not keep running against this activity's views
        // after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Shows the details of one accepted task order and the actions a user can take on it. The order id
 * comes from the launching Intent. initData posts it to the "info" endpoint, stores the parsed
 * reply in res, and fills every view, list and button state from it. initData runs on each
 * onResume and again after a successful order-number edit or refund reminder, so the screen
 * reloads from the server rather than being patched locally. Click handlers read res, so most of
 * them first check hasInfo to cover clicks made before the first reply arrives.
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
 * Screen for a single task order. It is built by CommonActivity from getLayoutId and
 * getTitleBarId, then set up through initView for views and listeners and initData for the network
 * load.
 */
public class Renwxq1QrActivity extends CommonActivity {

    private TextView zt;
    private TextView zf;
    private TextView gm;
    private TextView yq;
    private TextView sjid;
    private TextView jstime;
    private ImageView img;
    private ImageView img_ss;
    private ImageView hb1;
    private ImageView hb2;
    private ImageView ll1;
    private ImageView ll2;
    private ImageView ll3;
    private ImageView ll4;
    /**
     * Last successful detail reply. It stays null until the first reply arrives and is replaced on
     * every reload, and click handlers read ids from it.
     */
    private RwxqRes res;
    /**
     * Countdown driving the djs label. It is replaced on each reload and cancelled in onDestroy so
     * an old timer never keeps writing to the view.
     */
    private CountDownTimer timer;
    private ImageView fk_img;
    /**
     * Order id taken from the Intent extra "id" in initData. The detail, edit, remind and cancel
     * requests all send it as their "id" parameter.
     */
    private String id;
    private TextView djs;
    private TextView kf;
    private TextView gjclj;
    private TextView sp1lj;
    private TextView sp2lj;
    private TextView dnsp1lj;
    private TextView dnsp2lj;
    private TextView mbda;
    private TextView haop;
    private TextView ptdd;
    private TextView fkzt;
    private TextView tjsj;
    private LinearLayout lxdj;
    private TextView sjzt;
    private TextView qrtime;
    private TextView fkfs;
    private TextView fkzh;
    private TextView fkje;
    private TextView shzt;
    private TextView tjtime;
    private TextView pthp;
    private TextView rwzt;
    private TextView wctime;
    private TextView rwyj;
    private WrapContentListView listView;
    private TextView copy;
    private TextView rwbh;
    private TextView xdmh;
    private TextView zfje;
    private TextView jszt;
    private TextView xg;
    private TextView tbddbh;
    private ImageView sp_img1;
    private ImageView sp_img2;
    private ImageView czrw;
    private ImageView ssrw;
    private ImageView qxrw;
    private TextView cfk;
    private TextView xg_wenzi;
    private LinearLayout ll_img;
    private LinearLayout ll_wenzi;
    private ImageView fk_img_wenzi;
    private TextView tbddbh_wenzi;
    private TextView tjsj_wenzi;
    private String tasktype;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwxq_qr;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    /**
     * Turns a millisecond span into "h:m:s" text for the countdown label. Whole days are worked
     * out first and subtracted, then hours, then minutes, then seconds, each from what remains.
     * Only hours, minutes and seconds are appended, with no zero padding, so 3723000 ms gives
     * "1:2:3" and 90061000 ms (1 day, 1 h, 1 min, 1 s) gives "1:1:1".
     */
    public String formatTime(long ms) {

        // Unit sizes are longs, with an L suffix on the day and hour values, so the products are
        // computed in long arithmetic.
        long one_day = 24 * 60 * 60 * 1000L;

        long one_hour = 60 * 60 * 1000L;
        long one_minute = 60 * 1000L;
        long one_second = 1000L;

        long day = ms / one_day;
        long hour = (ms - day * one_day) / one_hour;
        long minute = (ms - day * one_day - hour * one_hour) / one_minute;
        long second = (ms - day * one_day - hour * one_hour - minute * one_minute) / one_second;

        // The StringBuffer is local to the method, so it is only touched by one call at a time.
        StringBuffer sb = new StringBuffer();
        sb.append(hour);
        sb.append(":");
        sb.append(minute);
        sb.append(":");
        sb.append(second);

        return sb.toString();
    }

    @Override
    protected void initView() {
        ptdd = (TextView) findViewById(R.id.ptdd);
        listView = (WrapContentListView) findViewById(R.id.listView);
        fk_img_wenzi = (ImageView) findViewById(R.id.fk_img_wenzi);
        lxdj = (LinearLayout) findViewById(R.id.lxdj);
        // Opens ChatActivity between this user and the order's merchant, using both ids from the
        // loaded reply.
        lxdj.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns quietly until a detail reply has been stored, because res is null or
                // incomplete before then.
                if (!hasInfo()) return;
                Intent i = new Intent(Renwxq1QrActivity.this, ChatActivity.class);
                i.putExtra("user_id", res.getArr().getInfo().getUser_id());
                i.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(i);
            }
        });
        tjsj_wenzi = (TextView) findViewById(R.id.tjsj_wenzi);
        hb1 = (ImageView) findViewById(R.id.hb1);
        hb2 = (ImageView) findViewById(R.id.hb2);
        ll1 = (ImageView) findViewById(R.id.ll1);
        ll2 = (ImageView) findViewById(R.id.ll2);
        ll3 = (ImageView) findViewById(R.id.ll3);
        ll4 = (ImageView) findViewById(R.id.ll4);
        tjsj = (TextView) findViewById(R.id.tjsj);
        fkzt = (TextView) findViewById(R.id.fkzt);
        haop = (TextView) findViewById(R.id.haop);
        // "Confirm receipt" button. It asks the user to confirm the parcel was signed for, then
        // opens PjActivity with the order's info id. Whether it can be pressed is decided in
        // initData.
        haop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                new MessageDialog.Builder(Renwxq1QrActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        // 确定按钮文本
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Only the confirm branch navigates. Cancel just closes the dialog
                                // with no other effect.
                                Intent i = new Intent(Renwxq1QrActivity.this, PjActivity.class);
                                i.putExtra("id", res.getArr().getInfo().getId());
                                startActivity(i);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
            }
        });
        ll_img = (LinearLayout) findViewById(R.id.ll_img);
        ll_wenzi = (LinearLayout) findViewById(R.id.ll_wenzi);
        xg = (TextView) findViewById(R.id.xg);
        // Opens an input dialog for a new order number and posts it to SaveAlipaySn. The same
        // handler is attached to xg_wenzi, so both the image layout and the text layout can edit
        // the number.
        xg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new InputDialog.Builder(Renwxq1QrActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                // The typed text is sent unchanged as store_sn. An empty entry is
                                // still posted and left to the server to reject.
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                // loader ties a progress indicator to this activity while the
                                // request runs. The fixed openid, openid_type, moblie_edition and
                                // order_type values match those sent by the other requests on this
                                // screen.
                                RestClient.builder().url(url).loader(Renwxq1QrActivity.this).
                                        params("openid", 1).params("openid_type", "android").
                                        params("moblie_edition", 1.0).params("key", Authority.key()).
                                        params("order_type", 1).params("store_sn", content).
                                        params("id", id).success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.e("修改淘宝订单号----" + response.toString());
                                        XgtbhRes res = new Gson().fromJson(response, XgtbhRes.class);
                                        // Success requires both is_login and status to be 1.
                                        // Either way the server's err text is shown as a toast.
                                        if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                            ToastUtils.show(res.getErr());
                                            // Reloads the whole detail so the new number appears
                                            // in tbddbh and tbddbh_wenzi, rather than setting the
                                            // text directly.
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
                        })
                        .show();
            }
        });
        xg_wenzi = (TextView) findViewById(R.id.xg_wenzi);
        // Same edit flow as xg, for the text-layout version of the order number shown when
        // remain_limit_type is "2".
        xg_wenzi.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new InputDialog.Builder(Renwxq1QrActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                RestClient.builder().url(url).loader(Renwxq1QrActivity.this).
                                        params("openid", 1).params("openid_type", "android").
                                        params("moblie_edition", 1.0).params("key", Authority.key()).
                                        params("order_type", 1).params("store_sn", content).
                                        params("id", id).success(new ISuccess() {
                                    @Override
                                    public void onSuccess(String response) {
                                        LogUtil.e("修改淘宝订单号----" + response.toString());
                                        XgtbhRes res = new Gson().fromJson(response, XgtbhRes.class);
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
                        })
                        .show();
            }
        });
        gjclj = (TextView) findViewById(R.id.gjclj);
        sp1lj = (TextView) findViewById(R.id.sp1lj);
        sp2lj = (TextView) findViewById(R.id.sp2lj);
        dnsp1lj = (TextView) findViewById(R.id.dnsp1lj);
        dnsp2lj = (TextView) findViewById(R.id.dnsp2lj);
        mbda = (TextView) findViewById(R.id.mbda);
        kf = (TextView) findViewById(R.id.kf);
        fk_img = (ImageView) findViewById(R.id.fk_img);
        zt = (TextView) findViewById(R.id.zt);
        djs = (TextView) findViewById(R.id.djs);
        sjid = (TextView) findViewById(R.id.sjid);
        img = (ImageView) findViewById(R.id.img);
        zf = (TextView) findViewById(R.id.zf);
        gm = (TextView) findViewById(R.id.gm);
        yq = (TextView) findViewById(R.id.yq);
        jstime = (TextView) findViewById(R.id.jstime);
        rwbh = (TextView) findViewById(R.id.rwbh);
        xdmh = (TextView) findViewById(R.id.xdmh);
        zfje = (TextView) findViewById(R.id.zfje);
        jszt = (TextView) findViewById(R.id.jszt);
        copy = (TextView) findViewById(R.id.copy);
        // Copies the task's task_sn, not the order_sn shown in rwbh, to the system clipboard as
        // plain text.
        copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                ClipboardManager cmb = (ClipboardManager)
                        getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn()));
                ToastUtils.show("复制成功");
            }
        });
        tbddbh = (TextView) findViewById(R.id.tbddbh);
        tbddbh_wenzi = (TextView) findViewById(R.id.tbddbh_wenzi);
        sp_img1 = (ImageView) findViewById(R.id.sp_img1);
        sp_img2 = (ImageView) findViewById(R.id.sp_img2);
        sjzt = (TextView) findViewById(R.id.sjzt);
        qrtime = (TextView) findViewById(R.id.qrtime);
        fkfs = (TextView) findViewById(R.id.fkfs);
        fkzh = (TextView) findViewById(R.id.fkzh);
        fkje = (TextView) findViewById(R.id.fkje);
        shzt = (TextView) findViewById(R.id.shzt);
        tjtime = (TextView) findViewById(R.id.tjtime);
        pthp = (TextView) findViewById(R.id.pthp);
        rwzt = (TextView) findViewById(R.id.rwzt);
        wctime = (TextView) findViewById(R.id.wctime);
        rwyj = (TextView) findViewById(R.id.rwyj);
        czrw = (ImageView) findViewById(R.id.czrw);
        // Opens Czrw1Activity with the order id and its is_status, then finishes this screen. The
        // user returns to whatever was below it, not to this detail page. The button is enabled
        // only when is_status is "1".
        czrw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                Intent i = new Intent(Renwxq1QrActivity.this, Czrw1Activity.class);
                i.putExtra("id", res.getArr().getInfo().getId());
                i.putExtra("status", res.getArr().getInfo().getIs_status());
                startActivity(i);
                // Finishing here means onResume will not reload this page after the next screen
                // closes.
                finish();
            }
        });
        ssrw = (ImageView) findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                Intent i = new Intent(Renwxq1QrActivity.this, SsrwActivity.class);
                i.putExtra("id", res.getArr().getInfo().getId());
                startActivity(i);
            }
        });
        qxrw = (ImageView) findViewById(R.id.qxrw);
        // Cancel-task button. It sends the Intent id rather than res, so it works even before the
        // detail reply arrives and needs no hasInfo check.
        qxrw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Renwxq1QrActivity.this, QxrwActivity.class);
                i.putExtra("id", id);
                startActivity(i);
            }
        });
        cfk = (TextView) findViewById(R.id.cfk);
        // Asks the server to remind the merchant about the refund, using only the Intent id.
        // Success reloads the detail, which normally greys this button out through the
        // prompt_return flags.
        cfk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // No loader is attached here, unlike the order-number edit, so no progress
                // indicator is shown during this request.
                String url = Authority.URL + "m=User&c=TaskOrder&a=PromptReturnChat";
                RestClient.builder().url(url).params("openid", 1).params("openid_type", "android").
                        params("moblie_edition", 1.0).params("key", Authority.key()).
                        params("order_type", 1).
                        params("id", id).success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.e("催返款---" + response.toString());
                        CfkRes res = new Gson().fromJson(response, CfkRes.class);
                        // Same success rule as the order-number edit: both is_login and status
                        // must be 1, and err is shown in both cases.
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

    @Override
    protected void initData() {

        // The id is read again on every call. It comes from the same Intent, so repeated calls
        // from onResume and after edits all ask for the same order.
        id = getIntent().getStringExtra("id");
        String url = Authority.URL + "m=User&c=TaskOrder&a=info";
        RestClient.builder().url(url).params("openid", 1).params("openid_type", "android").
                params("moblie_edition", 1.0).params("key", Authority.key()).
                params("order_type", 1).
                params("id", id).success(new ISuccess() {
            @Override
            public void onSuccess(String response) {
                // The reply can arrive after the user has left. Touching views or starting Glide
                // loads on a destroyed activity is skipped here.
                if (isDestroyed()) {
                    return;
                }
                LogUtil.e("任务详情---" + response.toString());
                Gson gson = new Gson();
                RwxqRes rwxq = gson.fromJson(response, RwxqRes.class);
                // For this endpoint the reply is used only when is_login and status are both 0.
                // Any other combination shows err and leaves the previous res and views as they
                // were.
                if (rwxq.getIs_login() == 0 && rwxq.getStatus() == 0) {
                    res = rwxq;
                    zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());
                    // Stops the countdown from an earlier load before starting a new one. Without
                    // this, two timers would alternately overwrite djs after each reload.
                    if (timer != null) {
                        timer.cancel();
                    }
                    // The server's expire_time is multiplied by 1000 to give milliseconds, and the
                    // label updates once a second. For example, 7200 becomes 7200000 ms, so the
                    // first tick shows about "2:0:0".
                    timer = new CountDownTimer(res.getArr().getInfo().getExpire_time()*1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            djs.setText("提交倒计时: " + formatTime(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            // When time runs out, a fixed zero text replaces the last formatted
                            // value.
                            djs.setText("提交倒计时 :00:00");
                        }
                    }.start();
                    ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                    // Lists the extra items to buy, one row per task_append entry, each showing
                    // price, quantity and image. A fresh adapter is set on every reload.
                    listView.setAdapter(new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {

                        @Override
                        public void convert(ViewHolder helper, RwxqRes.ArrBean.InfoBean.TaskAppendBean item) {
                            helper.setText(R.id.fj_zf, "需支付" + item.getPrice() + "元");
                            helper.setText(R.id.fj_gm, "需购买" + item.getNum() + "件");
                            ImageView view = (ImageView) helper.getView(R.id.fj_img);
                            Glide.with(Renwxq1QrActivity.this).load(item.getImg()).into(view);
                        }
                    });
                    sjid.setText("商家ID ：" + res.getArr().getInfo().getMerchant_id());
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                    // Only the first payment screenshot is shown, in both the image-layout and
                    // text-layout views. With an empty list, both views keep whatever they held
                    // before.
                    if (!res.getArr().getInfo().getPay_img().isEmpty()) {
                        Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);
                        Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img_wenzi);
                    }
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getShop_img_1()).into(hb1);
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getShop_img_2()).into(hb2);
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getStore_goods_img1()).into(ll1);
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getStore_goods_img2()).into(ll2);
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getCompare_img_1()).into(ll3);
                    Glide.with(Renwxq1QrActivity.this).load(res.getArr().getInfo().getCompare_img_2()).into(ll4);
                    fkzt.setText(res.getArr().getInfo().getOrder_pay_type_text());
                    // Hides the countdown once the pay-type text equals the completed label. It is
                    // never made visible again in this method, so it stays hidden across later
                    // reloads on the same screen.
                    if (res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")) {
                        djs.setVisibility(View.GONE);
                    }
                    sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());
                    zf.setText("需支付" + res.getArr().getInfo().getMake_price() + " 元");
                    gm.setText("需购买" + res.getArr().getInfo().getEach_order_num() + " 件");
                    yq.setText("商家要求:" + res.getArr().getInfo().getStore_demand());
                    jstime.setText("接手时间：" + res.getArr().getInfo().getCreate_time());
                    rwbh.setText("任务编号：" + res.getArr().getInfo().getOrder_sn());
                    xdmh.setText("下单买号：" + res.getArr().getInfo().getAlipay_account());
                    zfje.setText("支付金额：" + res.getArr().getInfo().getUser_pay_number());
                    jszt.setText(res.getArr().getInfo().getTake_over());
                    tbddbh.setText(res.getArr().getInfo().getTaobao_sn());
                    tbddbh_wenzi.setText(res.getArr().getInfo().getTaobao_sn());
                    tjsj.setText(res.getArr().getInfo().getPay_time());
                    tjsj_wenzi.setText(res.getArr().getInfo().getPay_time());
                    qrtime.setText("确认时间:" + res.getArr().getInfo().getRefund_time());
                    // Platform refunds show the refund type and a fixed platform account name.
                    // Other refunds show the bank name and card number. In both cases the account
                    // is filled only once refund_time is non-empty.
                    if (res.getArr().getInfo().getRefund_type().equals("平台返款")) {
                        fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_type());
                        if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                            fkzh.setText("返款账号:小草莓本金账户");
                        }else {
                            fkzh.setText("返款账号:");
                        }
                    } else {
                        fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_bank());
                        if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                            fkzh.setText("返款账号:" + res.getArr().getInfo().getRefund_card());
                        }else {
                            fkzh.setText("返款账号:");
                        }
                    }
                    fkje.setText("返款金额:" + res.getArr().getInfo().getRefund_number());
                    shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                    tjtime.setText("提交时间:" + res.getArr().getInfo().getAppraise_time());
                    pthp.setText(res.getArr().getInfo().getAppraise_type_status_text() + ":默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");
                    rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                    wctime.setText("完成时间:" + res.getArr().getInfo().getCommission_time());
                    rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage() + "元");

                    // A non-null commission time marks the goods as received. The enabled state
                    // set here is overridden just below by the is_status check, which has the
                    // final say.
                    if (res.getArr().getInfo().getCommission_time() != null) {
                        haop.setText("已收货");
                        haop.setEnabled(false);
                    } else {
                        haop.setText("确认收货");
                        haop.setEnabled(true);
                    }

                    // Receipt can be confirmed only when is_status is "6". For example, with
                    // is_status "6" and a commission time set, the label reads "已收货" yet the
                    // button stays enabled with the active background.
                    if (res.getArr().getInfo().getIs_status().equals("6")) {
                        haop.setEnabled(true);
                        haop.setBackgroundResource(R.drawable.text_bk);
                    } else {
                        haop.setEnabled(false);
                        haop.setBackgroundResource(R.drawable.text_bk_nor);
                    }

                    gjclj.setText(res.getArr().getInfo().getKeywords());
                    sp1lj.setText(res.getArr().getInfo().getCompare_goods_1());
                    sp2lj.setText(res.getArr().getInfo().getCompare_goods_2());
                    dnsp1lj.setText(res.getArr().getInfo().getShop_goods_1());
                    dnsp2lj.setText(res.getArr().getInfo().getShop_goods_2());
                    mbda.setText(res.getArr().getInfo().getStore_answer());
                    // Only is_status "1" allows the czrw action. Any other status disables it and
                    // greys its image.
                    if (res.getArr().getInfo().getIs_status().equals("1")) {
                        czrw.setEnabled(true);
                    } else {
                        czrw.setEnabled(false);
                        // A saturation of 0 turns the icon's colours to grey, so a disabled button
                        // looks disabled. Enabling does not remove this filter.
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        czrw.setColorFilter(f);
                    }
                    // Appeals are allowed only while is_allege is "0". Otherwise the ssrw button
                    // is disabled and greyed in the same way.
                    if (res.getArr().getInfo().getIs_allege().equals("0")) {
                        ssrw.setEnabled(true);
                    } else {
                        ssrw.setEnabled(false);
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);
                        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                        ssrw.setColorFilter(f);
                    }
                    // The refund reminder is available only if neither prompt flag has been set,
                    // meaning both equal "0". Text colour is switched together with the enabled
                    // state so the look matches.
                    if (res.getArr().getInfo().getPrompt_return_type().equals("0") && res.getArr().getInfo().getPrompt_return_type2().equals("0")) {
                        cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                        cfk.setEnabled(true);
                    } else {
                        cfk.setEnabled(false);
                        cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                    }
                    // Chooses between the image-based and text-based proof sections. "1" shows the
                    // images and "2" shows the text. Any other value leaves both sections as the
                    // layout or an earlier load left them.
                    if(res.getArr().getInfo().getRemain_limit_type().equals("1")){
                        ll_img.setVisibility(View.VISIBLE);
                        ll_wenzi.setVisibility(View.GONE);
                    }else if (res.getArr().getInfo().getRemain_limit_type().equals("2")){
                        ll_img.setVisibility(View.GONE);
                        ll_wenzi.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show(rwxq.getErr());
                }
            }
        }).build().post();
    }

    /**
     * Guards every handler that reads ids out of res. It is false before the first reply and if
     * the reply lacks arr or info.
     */
    private boolean hasInfo() {
        return res != null && res.getArr() != null && res.getArr().getInfo() != null;
    }

    /**
     * Reloading on each resume means changes made in screens opened from here, such as chat,
     * review, appeal or cancel, appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // On first launch the screen's setup code may also call initData, so two detail requests
        // can be sent. Each reply replaces res and restarts the timer.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity goes away so its ticks no longer update djs.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

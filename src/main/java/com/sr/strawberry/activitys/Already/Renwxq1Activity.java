/*
 * Shows the details of one accepted task order and lets the user act on it. initData posts the
 * order id from the launching Intent to the TaskOrder info endpoint, keeps the parsed reply in
 * res, fills every view from it, sets which action buttons are enabled and starts a countdown.
 * initView binds the views and click listeners. Most listeners read res and return early until a
 * load has succeeded. The order-number edit and the refund prompt each post their own request and
 * call initData again on success. onResume reloads on every return to the foreground, and
 * onDestroy cancels the countdown.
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

public class Renwxq1Activity extends CommonActivity {

    private ImageView qxrw, czrw, ssrw;
    private ImageView hb1, hb2, ll1, ll2, ll3, ll4, sp_img1, sp_img2, fk_img, img,fk_img_wenzi;
    private TextView zt, ptdd, djs,kf,sjzt,qrtime,fkfs,fkzh,fkje,shzt,tjtime,pthp,rwzt,wctime,rwyj,jszt,jstime,rwbh,xdmh,zfje,yq,gjclj,sp1lj,sp2lj,
    dnsp1lj,dnsp2lj,mbda,tbddbh_wenzi,tjsj_wenzi;
    private  LinearLayout ll_img,ll_wenzi,lxdj;
    private WrapContentListView listView;
    private TextView sjid, zf, gm, tbddbh,tjsj,fkzt,copy,haop,xg,xg_wenzi,cfk;
    /**
     * Last successful detail reply. It stays null until initData gets a reply with is_login and
     * status both 0, and the click listeners guard on that null. It is replaced whole on each
     * reload.
     */
    private RwxqRes res;
    /**
     * Countdown that drives the djs text. At most one runs at a time, because initData cancels the
     * old one before starting a new one and onDestroy cancels the last.
     */
    private CountDownTimer timer;
    /**
     * id is read from the Intent extra "id" at the start of each initData. The detail, edit,
     * prompt and cancel requests send this value, not the id inside res.
     */
    private String id,tasktype;

    /**
     * Splits a millisecond span into day, hour, minute and second parts by dividing by each unit
     * after subtracting the larger ones. Only hour, minute and second are joined into the result.
     * For example, 90061000 ms gives 1 day, with 3661000 ms left over, and then 1 hour, 1 minute
     * and 1 second, so the result is "1:1:1". Spans of a day or more therefore show only the part
     * past whole days.
     */
    public String formatTime(long ms) {
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        // The day count is used only to remove whole days before the hour is worked out; it never
        // appears in the returned text.
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        // The parts are concatenated as plain numbers with no zero padding, so 5 minutes 3 seconds
        // reads "0:5:3", not "00:05:03".
        String strHour = hour + "";
        String strMinute = minute + "";
        String strSecond = second + "";

        return strHour + ":" + strMinute + ":" + strSecond;
    }
    @Override
    protected void initView() {
        ptdd = (TextView) findViewById(R.id.ptdd);
        listView = (WrapContentListView) findViewById(R.id.listView);
        fk_img_wenzi = (ImageView) findViewById(R.id.fk_img_wenzi);
        lxdj = (LinearLayout) findViewById(R.id.lxdj);
        // Reads res, so it does nothing before a detail load has returned. The chat is opened
        // between the order's user_id and the merchant_id.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(Renwxq1Activity.this, ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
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
        // Opens the receipt confirmation dialog. initData enables this view only when is_status is
        // "6", and a disabled view does not deliver clicks.
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                new MessageDialog.Builder(Renwxq1Activity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {

                            // Confirming starts PjActivity with the id from the loaded order info;
                            // cancelling just closes the dialog. This activity stays open
                            // underneath, so onResume reloads the details when the user comes
                            // back.
                            @Override
                            public void onConfirm(Dialog dialog) {
                                Intent intent = new Intent(Renwxq1Activity.this, PjActivity.class);
                                intent.putExtra("id", res.getArr().getInfo().getId());
                                startActivity(intent);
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
        // Edits the order number shown in the image layout. The dialog starts empty, and whatever
        // the user types, including an empty string, is sent unchecked as store_sn.
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputDialog.Builder(Renwxq1Activity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                // Posts to SaveAlipaySn with the same fixed openid, openid_type,
                                // moblie_edition, key and order_type values as the other requests,
                                // plus the typed store_sn and the Intent id.
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                RestClient.builder()
                                        .url(url)
                                        .loader(Renwxq1Activity.this)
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
                                                // This local res hides the activity's res field, so
                                                // the edit reply never replaces the loaded order
                                                // details.
                                                XgtbhRes res = gson.fromJson(response, XgtbhRes.class);
                                                // The edit counts as done only when is_login and
                                                // status are both 1. The server message is shown
                                                // either way, and only on success is the page
                                                // reloaded so tbddbh shows the new number.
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
        xg_wenzi = (TextView) findViewById(R.id.xg_wenzi);
        // Sends the same SaveAlipaySn request as xg, with the same success handling. This copy is
        // attached to the edit control in the text layout, so the edit works whichever layout
        // Remain_limit_type selects.
        xg_wenzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputDialog.Builder(Renwxq1Activity.this)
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
                                        .loader(Renwxq1Activity.this)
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
        // Copies task_sn, which is a different field from the order_sn shown in rwbh. It does
        // nothing before res has loaded.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                //获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clipData = ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn());
                // 把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clipData);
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
        // Opens Czrw1Activity with the order id and its is_status. initData disables this button
        // unless is_status is "1".
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(Renwxq1Activity.this, Czrw1Activity.class);
                intent.putExtra("id", res.getArr().getInfo().getId());
                intent.putExtra("status", res.getArr().getInfo().getIs_status());
                startActivity(intent);
                // Closes this detail screen after starting the next one, so going back skips the
                // old detail page.
                finish();
            }
        });
        ssrw = (ImageView) findViewById(R.id.ssrw);
        // Opens SsrwActivity for the loaded order. initData enables it only when is_allege is "0".
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(Renwxq1Activity.this, SsrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw = (ImageView) findViewById(R.id.qxrw);
        // Opens QxrwActivity using the Intent id field rather than res, so this button has no null
        // guard and works before the detail load finishes.
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Renwxq1Activity.this, QxrwActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        cfk= (TextView) findViewById(R.id.cfk);
        // Posts a refund-prompt request to PromptReturnChat with the Intent id. Unlike the edit,
        // this request sets no loader. initData enables the button only when both prompt-return
        // flags are "0".
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                                CfkRes c = gson.fromJson(response, CfkRes.class);
                                // On success (is_login and status both 1) the page reloads, so the
                                // button's enabled state and colour come from the server's updated
                                // flags. Any other pair just shows the server's err text.
                                if (c.getIs_login() == 1 && c.getStatus() == 1) {
                                    ToastUtils.show(c.getErr());
                                    initData();
                                } else {
                                    ToastUtils.show(c.getErr());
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
        id = intent.getStringExtra("id");

        String url = Authority.URL + "m=User&c=TaskOrder&a=info";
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
                        // The reply can arrive after the activity has been destroyed. Returning
                        // here keeps the callback away from dead views and from Glide, which
                        // rejects a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("任务详情---" + response.toString());
                        Gson gson = new Gson();
                        RwxqRes rwxq = gson.fromJson(response, RwxqRes.class);
                        // The details are applied only when is_login and status are both 0. Every
                        // other combination leaves res and the views as they were and shows err in
                        // a toast.
                        if (rwxq.getIs_login() == 0 && rwxq.getStatus() == 0) {
                            res = rwxq;
                            zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());
                            //new倒计时对象,总共的时间,每隔多少秒更新一次时间
                            if (timer != null) {
                                timer.cancel();
                            }
                            // Expire_time is treated as seconds and multiplied by 1000 for the
                            // timer, which ticks once a second. For example, 3600 counts down from
                            // 3600000 ms, and the first tick shows about "0:59:59". When it runs
                            // out, onFinish replaces the text with a fixed zero label.
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    djs.setText("提交倒计时: " + formatTime(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    djs.setText("提交倒计时 :00:00");
                                }
                            }.start();
                            // Builds a new adapter on every load from the task_append list. Each
                            // row shows that entry's price and quantity and loads its image with
                            // Glide.
                            listView.setAdapter(new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder holder, RwxqRes.ArrBean.InfoBean.TaskAppendBean TaskAppendBean) {
                                    holder.setText(R.id.fj_zf, "需支付" + TaskAppendBean.getPrice() + "元");
                                    holder.setText(R.id.fj_gm, "需购买" + TaskAppendBean.getNum() + "件");
                                    ImageView imageView = holder.getView(R.id.fj_img);
                                    Glide.with(Renwxq1Activity.this).load(TaskAppendBean.getImg()).into(imageView);
                                }
                            });
                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            sjid.setText("商家ID ："+res.getArr().getInfo().getMerchant_id());
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                            // Only the first payment image is used, loaded into both the
                            // image-layout and text-layout views. The isEmpty check skips get(0)
                            // when the list is empty, leaving those views as they were.
                            if(!res.getArr().getInfo().getPay_img().isEmpty()) {
                                Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);
                                Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img_wenzi);
                            }
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getShop_img_1()).into(hb1);
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getShop_img_2()).into(hb2);
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getStore_goods_img1()).into(ll1);
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getStore_goods_img2()).into(ll2);
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getCompare_img_1()).into(ll3);
                            Glide.with(Renwxq1Activity.this).load(res.getArr().getInfo().getCompare_img_2()).into(ll4);
                            fkzt.setText(res.getArr().getInfo().getOrder_pay_type_text());
                            // When the payment-type text equals "已完成", the countdown label is
                            // hidden. The timer still runs, but its updates are not visible.
                            if(res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")){
                                djs.setVisibility(View.GONE);
                            }
                            sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());
                            zf.setText("需支付" + res.getArr().getInfo().getMake_price() + " 元");
                            gm.setText("需购买" + res.getArr().getInfo().getEach_order_num() + " 件");
                            yq.setText("商家要求:"+res.getArr().getInfo().getStore_demand());
                            jstime.setText("接手时间："+res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号："+res.getArr().getInfo().getOrder_sn());
                            xdmh.setText("下单买号："+res.getArr().getInfo().getAlipay_account());
                            zfje.setText("支付金额："+res.getArr().getInfo().getUser_pay_number());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            tbddbh.setText(res.getArr().getInfo().getTaobao_sn());
                            tbddbh_wenzi.setText(res.getArr().getInfo().getTaobao_sn());
                            tjsj.setText(res.getArr().getInfo().getPay_time());
                            tjsj_wenzi.setText(res.getArr().getInfo().getPay_time());
                            qrtime.setText("确认时间:"+res.getArr().getInfo().getRefund_time());
                            // Two refund paths are shown. When the refund type equals "平台返款", the
                            // method shows that type and a fixed account label. Otherwise it shows
                            // Refund_bank and Refund_card. In both cases the account value appears
                            // only once Refund_time is non-empty; before that, only the bare
                            // prefix is shown.
                            if (res.getArr().getInfo().getRefund_type().equals("平台返款")) {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_type());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:"+"小草莓本金账户");
                                } else {
                                    fkzh.setText("返款账号:");
                                }
                            } else {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_bank());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:"+res.getArr().getInfo().getRefund_card());
                                } else {
                                    fkzh.setText("返款账号:");
                                }
                            }

                            fkje.setText("返款金额:"+res.getArr().getInfo().getRefund_number());
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                            tjtime.setText("提交时间:"+res.getArr().getInfo().getAppraise_time());
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text()+":默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                            wctime.setText("完成时间:");
                            rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage() + "元");
                            gjclj.setText(res.getArr().getInfo().getKeywords());
                            sp1lj.setText(res.getArr().getInfo().getCompare_goods_1());
                            sp2lj.setText(res.getArr().getInfo().getCompare_goods_2());
                            dnsp1lj.setText(res.getArr().getInfo().getShop_goods_1());
                            dnsp2lj.setText(res.getArr().getInfo().getShop_goods_2());
                            mbda.setText(res.getArr().getInfo().getStore_answer());

                            // The redo button is enabled only for is_status "1". In any other case
                            // it is disabled and greyed by a colour filter with zero saturation.
                            if (res.getArr().getInfo().getIs_status().equals("1")) {
                                czrw.setEnabled(true);
                            } else {
                                czrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter fl = new ColorMatrixColorFilter(matrix);
                                czrw.setColorFilter(fl);
                            }

                            // The appeal button follows the same pattern, keyed on is_allege: "0"
                            // enables it, and any other value disables it and greys it.
                            if (res.getArr().getInfo().getIs_allege().equals("0")) {
                                ssrw.setEnabled(true);
                            } else {
                                ssrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter fl = new ColorMatrixColorFilter(matrix);
                                ssrw.setColorFilter(fl);
                            }
                            // The refund prompt is active, in the purple colour, only while both
                            // prompt-return flags are "0". Once either is set, it is disabled and
                            // drawn in the grey colour.
                            if (res.getArr().getInfo().getPrompt_return_type().equals("0") && res.getArr().getInfo().getPrompt_return_type2().equals("0")) {
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            } else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            // Remain_limit_type picks which layout is visible: "1" shows ll_img
                            // and "2" shows ll_wenzi. Any other value changes neither, so both
                            // keep their earlier visibility.
                            if(res.getArr().getInfo().getRemain_limit_type().equals("1")){
                                ll_img.setVisibility(View.VISIBLE);
                                ll_wenzi.setVisibility(View.GONE);
                            }else if(res.getArr().getInfo().getRemain_limit_type().equals("2")){
                                ll_img.setVisibility(View.GONE);
                                ll_wenzi.setVisibility(View.VISIBLE);
                            }
                            // The receipt confirmation is enabled, with the active background,
                            // only at is_status "6". Every other status gets the inactive
                            // background and blocks clicks.
                            if(res.getArr().getInfo().getIs_status().equals("6")){
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);
                            }else{
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
                            }
                        } else {
                            // On a rejected reply only the server message is shown. The previous
                            // res and the running timer stay in place.
                            ToastUtils.show(rwxq.getErr());
                        }
                    }
                })
                .build()
                .post();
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
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}

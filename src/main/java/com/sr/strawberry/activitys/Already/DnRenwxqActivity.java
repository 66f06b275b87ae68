/*
 * Shows the details of one task order and lets the user act on it. initData reads the "id" and
 * "tasktype" extras and posts them to an info endpoint whose path includes tasktype. It parses the
 * reply into RwxqRes, keeps it in res, fills the views bound in initView, and sets which action
 * buttons are enabled. Click handlers that read res return early while it is null. The
 * edit-order-number and prompt-refund requests call initData again on success, so the whole page,
 * the list adapter and the countdown timer are rebuilt. The timer is shared state: it is cancelled
 * before each replacement and in onDestroy.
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import com.sr.strawberry.utils.LUtil;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Detail page whose view fields are bound once in initView and rewritten on every accepted detail
 * response.
 */
public class DnRenwxqActivity extends CommonActivity {

    private LinearLayout lxdj;
    /**
     * Text views that only initData writes, apart from xg, copy, haop and cfk, which also carry
     * click handlers.
     */
    private TextView ptdd,xg,copy,sjzt,qrtime,fkfs,fkzh,fkje,shzt,tjtime,pthp,rwzt,wctime,rwyj,haop,gjclj, cfk;
    /**
     * Both are copied from the launching intent on each initData call. id goes out as a request
     * parameter, and tasktype becomes part of the info URL and is forwarded to Pj1Activity and
     * DnCzrwActivity.
     */
    private String id, tasktype;
    private TextView zt, djs, sjid, zf, gm, yq, jstime, rwbh, xdmh, zfje, jszt, tbddbh, tjsj;
    private ImageView czrw, ssrw, qxrw, img, fk_img, hb1, hb2, ll1, ll2, ll3, ll4;
    private WrapContentListView listView;
    /**
     * The last detail response that passed the is_login/status check. It stays null until then,
     * and it is kept unchanged when a later response fails the check.
     */
    private RwxqRes res;
    /**
     * Drives the submit countdown in djs. It is kept in a field so a refresh or onDestroy can
     * cancel the running instance.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dn_renwxq;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.dn_title;
    }

    /**
     * Splits a millisecond count into whole days, hours, minutes and seconds, and returns only
     * "h:m:s" with no zero padding. Days are dropped and any remainder below one second is
     * truncated. For example, 90061000 ms is 1 day (86400000) with 3661000 left, which is 1 hour
     * with 61000 left, which is 1 minute with 1000 left, which is 1 second, so the result is
     * "1:1:1".
     */
    public String formatTime(long ms) {
        long day = ms / (24 * 60 * 60 * 1000);
        ms = ms - day * 24 * 60 * 60 * 1000;
        long hour = (ms) / (60 * 60 * 1000);
        ms = ms - hour * 60 * 60 * 1000;
        long minute = (ms) / (60 * 1000);
        ms = ms - minute * 60 * 1000;
        long second = ms / 1000;

        return hour + ":" + minute + ":" + second;
    }

    @Override
    protected void initView() {
        // Opens the chat screen with the order's user_id as user_id and its merchant_id as to_id.
        // It does nothing until the detail has loaded.
        lxdj = (LinearLayout) findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnRenwxqActivity.this, ChatActivity.class);
                intent.putExtra("user_id", res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id", res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        ptdd = (TextView) findViewById(R.id.ptdd);

        xg = (TextView) findViewById(R.id.xg);
        // Asks for a new order number in an InputDialog that starts empty, and saves it through
        // the SaveAlipaySn call.
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new InputDialog.Builder(DnRenwxqActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {//监听
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                String URL = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                // The typed text goes out as store_sn exactly as entered, together
                                // with the id from the intent. Unlike the detail request, this
                                // call passes the activity to loader.
                                RestClient.builder()
                                        .url(URL)
                                        .loader(DnRenwxqActivity.this)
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
                                                // This local res shadows the field, so the saved
                                                // detail is left untouched by this reply.
                                                XgtbhRes res = new Gson().fromJson(response, XgtbhRes.class);
                                                // The server message is shown in both branches. Only
                                                // when is_login and status are both 1 does initData
                                                // run again, which re-fetches the detail and
                                                // restarts the countdown.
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
        // These image views are filled by Glide in initData: fk_img with the first pay image,
        // hb1/hb2 with the shop images, ll1/ll2 with the store goods images and ll3/ll4 with the
        // compare images.
        fk_img = (ImageView) findViewById(R.id.fk_img);//返款图片
        hb1 = (ImageView) findViewById(R.id.hb1);
        hb2 = (ImageView) findViewById(R.id.hb2);
        ll1 = (ImageView) findViewById(R.id.ll1);
        ll2 = (ImageView) findViewById(R.id.ll2);
        ll3 = (ImageView) findViewById(R.id.ll3);
        ll4 = (ImageView) findViewById(R.id.ll4);

        tbddbh = (TextView) findViewById(R.id.tbddbh);//淘宝订单号
        tjsj = (TextView) findViewById(R.id.tjsj);//提交时间

        zt = (TextView) findViewById(R.id.zt);//状态
        djs = (TextView) findViewById(R.id.djs);//任务倒计时
        listView = (WrapContentListView) findViewById(R.id.listView);//附加商品

        sjid = (TextView) findViewById(R.id.sjid);//商家ID
        img = (ImageView) findViewById(R.id.img);//商家头像
        zf = (TextView) findViewById(R.id.zf);//支付
        gm = (TextView) findViewById(R.id.gm);//购买
        yq = (TextView) findViewById(R.id.yq);//商家要求
        jstime = (TextView) findViewById(R.id.jstime);//接手时间
        rwbh = (TextView) findViewById(R.id.rwbh);//任务编号
        xdmh = (TextView) findViewById(R.id.xdmh);//下单买号
        zfje = (TextView) findViewById(R.id.zfje);//支付金额
        jszt = (TextView) findViewById(R.id.jszt);//接手状态

        copy = (TextView) findViewById(R.id.copy);//复制
        // Copies the order's task_sn to the clipboard. This is a different field from the order_sn
        // shown in rwbh.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn());
                cmb.setPrimaryClip(clipData);
                ToastUtils.show("复制成功");
            }
        });
        sjzt = (TextView) findViewById(R.id.sjzt);//商家状态
        qrtime = (TextView) findViewById(R.id.qrtime);//确认时间
        fkfs = (TextView) findViewById(R.id.fkfs);//返款方式
        fkzh = (TextView) findViewById(R.id.fkzh);//返款账号
        fkje = (TextView) findViewById(R.id.fkje);//返款金额
        shzt = (TextView) findViewById(R.id.shzt);//售后状态

        tjtime = (TextView) findViewById(R.id.tjtime);//提交时间
        pthp = (TextView) findViewById(R.id.pthp);//平台好评
        rwzt = (TextView) findViewById(R.id.rwzt);//任务状态
        wctime = (TextView) findViewById(R.id.wctime);//完成时间
        rwyj = (TextView) findViewById(R.id.rwyj);//任务佣金
        haop = (TextView) findViewById(R.id.haop);//好评
        // Only clickable after initData has enabled it, which it does when is_status is "6". The
        // user must first confirm delivery in a MessageDialog.
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                new MessageDialog.Builder(DnRenwxqActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Passes the id from the loaded detail, not the intent's id, plus
                                // tasktype to the evaluation screen.
                                Intent intent = new Intent(DnRenwxqActivity.this, Pj1Activity.class);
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
        gjclj = (TextView) findViewById(R.id.gjclj);//关键词

        cfk = (TextView) findViewById(R.id.cfk);//催返款
        // Sends the prompt-refund request with the id from the intent and does not check res.
        // initData enables this view only when both prompt_return fields are "0".
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String URL = Authority.URL+"m=User&c=TaskOrder&a=PromptReturnChat";
                RestClient.builder()
                        .url(URL)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("order_type",1)
                        .params("id", id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("催返款---"+response.toString());
                                // A local res again, parsed as CfkRes. A reply with is_login and
                                // status both 1 triggers a full reload through initData, so the
                                // button state reflects the server's new prompt_return values.
                                CfkRes res = new Gson().fromJson(response,CfkRes.class);
                                if (res.getIs_login() == 1 && res.getStatus()==1 ){
                                    ToastUtils.show(res.getErr());
                                    initData();
                                }else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        })
                        .build()
                        .post();
            }
        });
        czrw = (ImageView) findViewById(R.id.czrw);
        // Enabled only when is_status is "1". The target screen receives the detail's id, its
        // is_status as "status", and tasktype.
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnRenwxqActivity.this, DnCzrwActivity.class).putExtra("id", res.getArr().getInfo().getId()).putExtra("status", res.getArr().getInfo().getIs_status()).putExtra("tasktype", tasktype);
                startActivity(intent);
                // Closes this detail page once the operate-task screen has started.
                finish();
            }
        });
        ssrw = (ImageView) findViewById(R.id.ssrw);
        // Opens the appeal screen with the detail's id. initData enables it only while is_allege
        // is "0".
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnRenwxqActivity.this, SsrwActivity.class).putExtra("id", res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw = (ImageView) findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            // Uses the intent id rather than res, so this is the one task action here that also
            // works before the detail has loaded.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DnRenwxqActivity.this, QxrwActivity.class).putExtra("id", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The extras are read again on each call, including refreshes triggered by the save and
        // prompt requests.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");//获取电脑接单标识
        tasktype = intent.getStringExtra("tasktype");
        // tasktype is appended directly to the controller name. For example, a tasktype of "2"
        // gives "...c=TaskOrder2&a=info". Unlike the other two requests, this call goes straight
        // through OkGo rather than RestClient.
        OkGo.<String>post(Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info")
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type",1)
                .params("id", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply can arrive after the page is closed, and returning here avoids
                        // writing to views and starting a timer for a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("电脑任务详情》》》》》》》" + s.toString());
                        Gson gson = new Gson();
                        RwxqRes rwxq = gson.fromJson(s, RwxqRes.class);
                        // The detail response counts as valid only when is_login and status are
                        // both 0. This is the opposite of the save and prompt calls above, which
                        // need both to be 1. Any other pair leaves the page and res as they were,
                        // with no message shown.
                        if (rwxq.getIs_login() == 0 && rwxq.getStatus() == 0) {
                            // Stored before any view update so that the click handlers see the
                            // same data the page shows.
                            res = rwxq;
                            zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());
                            // The countdown is hidden when the pay type text is "已完成". Nothing in
                            // this class makes it visible again, so it stays hidden across later
                            // refreshes, and the timer below is still started.
                            if (res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")) {
                                djs.setVisibility(View.GONE);
                            }
                            //任务倒计时
                            if (timer != null) {
                                // Without this cancel, each refresh would leave an older timer
                                // running and both would keep overwriting djs.
                                timer.cancel();
                            }
                            // expire_time is treated as seconds and ticks come once per second.
                            // For example, 3725 becomes 3725000 ms, and the first tick shows about
                            // "1:2:5" through formatTime.
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time() * 1000, 1000) {
                                @Override
                                public void onTick(long l) {
                                    djs.setText("提交倒计时: " + formatTime(l));
                                }

                                @Override
                                public void onFinish() {
                                    // Replaces the last formatted value once the countdown reaches
                                    // zero.
                                    djs.setText("提交倒计时 :00:00");
                                }
                            };
                            timer.start();
                            //附加商品
                            final CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean> taskAppendBeanCommonAdapter = new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder holder, RwxqRes.ArrBean.InfoBean.TaskAppendBean taskAppendBean) {
                                    holder.setText(R.id.fj_zf, "需支付" + taskAppendBean.getPrice() + "元");
                                    holder.setText(R.id.fj_gm, "需购买" + taskAppendBean.getNum() + "件");
                                    ImageView imageView = (ImageView) holder.getView(R.id.fj_img);
                                    Glide.with(DnRenwxqActivity.this).load(taskAppendBean.getImg()).into(imageView);
                                }
                            };
                            // A new adapter is set on every accepted response, so the list always
                            // mirrors the latest task_append.
                            listView.setAdapter(taskAppendBeanCommonAdapter);
                            //数据的初始化加载
                            sjid.setText("商家ID ：" + res.getArr().getInfo().getMerchant_id());//商家ID
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);//商家头像
                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());//拍单类型
                            zf.setText("需支付" + res.getArr().getInfo().getMake_price() + " 元");//支付
                            gm.setText("需购买" + res.getArr().getInfo().getEach_order_num() + " 件");//购买
                            yq.setText("商家要求:" + res.getArr().getInfo().getStore_demand());//商家要求
                            jstime.setText("接手时间：" + res.getArr().getInfo().getCreate_time());//接手时间
                            rwbh.setText("任务编号：" + res.getArr().getInfo().getOrder_sn());//订单号
                            xdmh.setText("下单买号：" + res.getArr().getInfo().getAlipay_account());//下单买号
                            zfje.setText("支付金额：" + res.getArr().getInfo().getUser_pay_number());//支付金额
                            jszt.setText(res.getArr().getInfo().getTake_over());//接手状态
                            sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());//商家审核状态
                            qrtime.setText("确认时间:" + res.getArr().getInfo().getRefund_time());//确认时间
                            // For "平台返款" the method line shows the refund type and the account is
                            // a fixed wording. For any other type it shows refund_bank and
                            // refund_card. In both cases the account appears only after
                            // refund_time is non-empty, and otherwise just the label is shown.
                            if (res.getArr().getInfo().getRefund_type().equals("平台返款")) {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_type());//返款方式
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:小草莓本金账户");
                                }else {
                                    fkzh.setText("返款账号:");
                                }
                            } else {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_bank());//返款方式
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:" + res.getArr().getInfo().getRefund_card());//返款账号
                                }else {
                                    fkzh.setText("返款账号:");
                                }
                            }
                            fkje.setText("返款金额:" + res.getArr().getInfo().getRefund_number());//返款金额
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());//售后状态
                            tjtime.setText("提交时间:" + res.getArr().getInfo().getAppraise_time());//提交时间
                            // The server's status text is followed by fixed wording about the
                            // default five-star review.
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text() + ":默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");//平台好评
                            tbddbh.setText(res.getArr().getInfo().getTaobao_sn());//淘宝订单号
                            tjsj.setText(res.getArr().getInfo().getPay_time());//提交时间
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());//任务状态
                            // Always set to the bare label, with no value from the response.
                            wctime.setText("完成时间:");//完成时间
                            // Commission is shown in yuan straight from user_brokerage.
                            rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage() + "元");//任务佣金
                            // Keywords are set without a label, unlike most fields above.
                            gjclj.setText(res.getArr().getInfo().getKeywords());

                            //控制button的状态：
                            //操作任务是否可用
                            if (res.getArr().getInfo().getIs_status().equals("1")){
                                // Operate-task is usable only when is_status is the string "1".
                                czrw.setEnabled(true);
                            }else {
                                // Otherwise it is disabled and greyed by a zero-saturation color
                                // matrix filter. The enabled branch above does not touch the
                                // filter.
                                czrw.setEnabled(false);
                                //创建图片滤色类
                                ColorMatrix colorMatrix = new ColorMatrix();
                                //饱和度为0
                                colorMatrix.setSaturation(0);
                                //创建图片过滤类
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                                //添加上去
                                czrw.setColorFilter(filter);
                            }
                            //申诉是否可用
                            if (res.getArr().getInfo().getIs_allege().equals("0")){
                                // Appeal is usable only when is_allege is "0". Otherwise it is
                                // disabled and desaturated the same way as czrw.
                                ssrw.setEnabled(true);
                            }else {
                                ssrw.setEnabled(false);
                                //创建图片滤色类
                                ColorMatrix colorMatrix = new ColorMatrix();
                                //饱和度为0
                                colorMatrix.setSaturation(0);
                                //创建图片过滤类
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                                //添加上去
                                ssrw.setColorFilter(filter);
                            }
                            //催返款
                            if (res.getArr().getInfo().getPrompt_return_type().equals("0") && res.getArr().getInfo().getPrompt_return_type2().equals("0")){
                                // Prompt-refund is enabled with purple text only when both
                                // prompt_return_type and prompt_return_type2 are "0". Otherwise it
                                // is disabled with grey text.
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            }else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            // Only the first pay image is shown, and with an empty list fk_img
                            // keeps whatever it showed before.
                            if (!res.getArr().getInfo().getPay_img().isEmpty()){
                                Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);//返款图片
                            }
                            // The shop and goods images are loaded into hb1, hb2 and ll1 to ll4
                            // without any check on the values.
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getShop_img_1()).into(hb1);
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getShop_img_2()).into(hb2);
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getStore_goods_img1()).into(ll1);
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getStore_goods_img2()).into(ll2);
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getCompare_img_1()).into(ll3);
                            Glide.with(DnRenwxqActivity.this).load(res.getArr().getInfo().getCompare_img_2()).into(ll4);

                            // Confirming receipt is allowed only when is_status is "6". The
                            // background drawable switches between the active and normal styles to
                            // match.
                            if (res.getArr().getInfo().getIs_status().equals("6")) {
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);
                            } else {
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // CountDownTimer keeps ticking after the activity is gone unless it is cancelled, and it
        // would keep writing to djs.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

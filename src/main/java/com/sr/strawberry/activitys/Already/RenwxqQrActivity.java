/*
 * Shows the details of one task order and offers actions on it. The order is fetched by POST from
 * the info action of a controller that the tasktype extra selects. initData sends the request, and
 * its success handler stores the parsed response in res, fills the text and image views, restarts
 * the submission countdown in djs, and enables or greys the action buttons according to status
 * strings in the response. That handler uses the views that initView looks up, so those lookups
 * must be done before a response arrives. onResume, a successful order-number change and a
 * successful refund prompt each call initData again, so the screen is rebuilt from a fresh
 * response every time, and onDestroy stops the countdown.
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
 * Supplies the layout id, the title bar id, the view wiring and the data load through the
 * overrides that CommonActivity declares.
 */
public class RenwxqQrActivity extends CommonActivity {

    /**
     * Text views filled from the info response, looked up in initView; copy, xg, haop and cfk also
     * take clicks.
     */
    private TextView ptdd, zt, djs, sjid, zf, gm, yq, jstime, rwbh, xdmh, zfje, jszt, sjzt, qrtime, fkfs, fkzh, fkje,
            shzt, tjtime, pthp, rwzt, wctime, rwyj, gjclj, sp1lj, sp2lj, dnsp1lj, dnsp2lj, mbda, kf, copy, xg, haop,
            cfk;
    /**
     * Image views: most show order pictures loaded with Glide, while czrw, ssrw and qxrw are
     * clickable actions, and czrw and ssrw are greyed out when the status disallows them.
     */
    private ImageView img, fk_img, img_ss, sp_img1, sp_img2, czrw, ssrw, qxrw, fk_img_wenzi, hb1, hb2, ll1, ll2, ll3,
            ll4;
    /**
     * lxdj opens the chat screen; ll_img and ll_wenzi are the two alternative blocks chosen by
     * remain_limit_type.
     */
    private LinearLayout lxdj, ll_img, ll_wenzi;
    /**
     * Order id taken from the launching intent; it is sent as id by the info, order-number and
     * refund-prompt requests and is passed to the cancel screen.
     */
    private String id;
    /**
     * Assigned only when an info response arrives. The click handlers in initView read res, so
     * they do nothing until info has loaded.
     */
    private RwxqRes res;
    /**
     * Countdown that writes into djs; it is kept in a field so that a reload and onDestroy can
     * cancel it.
     */
    private CountDownTimer timer;
    /**
     * Task type taken from the intent; it is spliced into the info controller name and forwarded
     * to the execute and review screens.
     */
    private String tasktype;
    //自定义listView
    private WrapContentListView listView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwxq_qr;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        //任务类型
        tasktype = intent.getStringExtra("tasktype");
        // tasktype is appended directly after TaskOrder, so "2" requests c=TaskOrder2 and an empty
        // extra requests plain c=TaskOrder; a missing extra is null and becomes the text null.
        String url = Authority.URL + "m=User&c=TaskOrder" + tasktype + "&a=info";
        // Unlike the order-number change, this request attaches no loader, so reloads run without
        // a blocking indicator.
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
                        // A response can arrive after the activity is gone; returning here keeps
                        // it from touching views or starting Glide loads on a destroyed activity,
                        // which Glide rejects.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("任务详情---" + response.toString());
                        Gson gson = new Gson();
                        RwxqRes rwxq = gson.fromJson(response, RwxqRes.class);
                        // This request counts as successful only when both is_login and status are
                        // 0, whereas the other two requests in this class expect 1 and 1; any
                        // other pair only shows err and leaves res and the views as they were.
                        if (rwxq.getIs_login() == 0 && rwxq.getStatus() == 0) {
                            res = rwxq;
                            zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());

                            // Hides the countdown when the pay type text equals the completed
                            // label; the timer below is still started and keeps writing into the
                            // hidden view.
                            if (res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")){
                                djs.setVisibility(View.GONE);
                            }
                            // expire_time is read as seconds and the timer ticks every second. For
                            // example, 3725 gives 3,725,000 ms, and the first tick shows "1:2:5".
                            // Every call of initData replaces the previous timer writing into djs, and
                            // onResume and both refresh paths all call it.
                            if (timer != null) {
                                timer.cancel();
                            }
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time() * 1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    String format = formatTime(millisUntilFinished);
                                    djs.setText("提交倒计时: " + format);
                                }

                                @Override
                                public void onFinish() {
                                    //计时完毕
                                    djs.setText("提交倒计时 :00:00");
                                }
                            }.start();
                            // Only the first payment image is shown, and it goes into both fk_img
                            // and fk_img_wenzi; an empty list leaves both views untouched. pay_img
                            // must be present in the response, because isEmpty is called on it
                            // directly.
                            if (!res.getArr().getInfo().getPay_img().isEmpty()) {
                                //付款凭证
                                Glide.with(RenwxqQrActivity.this)
                                        .load(res.getArr().getInfo().getPay_img().get(0))
                                        .into(fk_img);
                                Glide.with(RenwxqQrActivity.this)
                                        .load(res.getArr().getInfo().getPay_img().get(0))
                                        .into(fk_img_wenzi);
                            }
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getShop_img_1())
                                    .into(hb1);
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getShop_img_2())
                                    .into(hb2);
                            //商品链接
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getStore_goods_img1())
                                    .into(ll1);
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getStore_goods_img2())
                                    .into(ll2);
                            //货比商品
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getCompare_img_1())
                                    .into(ll3);
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getCompare_img_2())
                                    .into(ll4);


                            // A new adapter is built on each load, with one row per task_append
                            // entry showing that entry's price, quantity and image; rows are
                            // inflated with the application context while Glide is bound to this
                            // activity.
                            listView.setAdapter(new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(), res.getArr().getInfo().getTask_append(), R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder holder, RwxqRes.ArrBean.InfoBean.TaskAppendBean s) {
                                    holder.setText(R.id.fj_zf, "需支付" + s.getPrice() + "元");
                                    holder.setText(R.id.fj_gm, "需购买" + s.getNum() + "件");
                                    ImageView fj_imgs = (ImageView) holder.getView(R.id.fj_img);
                                    Glide.with(RenwxqQrActivity.this)
                                            .load(s.getImg())
                                            .into(fj_imgs);

                                }

                            });
                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            sjid.setText("商家ID ：" + res.getArr().getInfo().getMerchant_id());
                            Glide.with(RenwxqQrActivity.this)
                                    .load(res.getArr().getInfo().getShop_cover())
                                    .into(img);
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
                            // For the platform refund type the label shows the type itself and the
                            // account is a fixed account name; any other type shows the bank and
                            // card fields. In both cases the account is filled only once
                            // refund_time is non-empty, so an empty refund_time leaves just the
                            // label. refund_time must be non-null here.
                            if (res.getArr().getInfo().getRefund_type().equals("平台返款")) {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_type());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:" + "小草莓本金账户");
                                } else
                                    fkzh.setText("返款账号:");
                            } else {
                                fkfs.setText("返款方式:" + res.getArr().getInfo().getRefund_bank());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()) {
                                    fkzh.setText("返款账号:" + res.getArr().getInfo().getRefund_card());
                                } else
                                    fkzh.setText("返款账号:");
                            }

                            fkje.setText("返款金额:" + res.getArr().getInfo().getRefund_number());
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                            tjtime.setText("提交时间:" + res.getArr().getInfo().getAppraise_time());
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text() + ":默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                            wctime.setText("完成时间:" + res.getArr().getInfo().getCommission_time());
                            rwyj.setText("任务佣金:" + res.getArr().getInfo().getUser_brokerage() + "元");
                            // This sets only the label; the enabled state chosen here is
                            // overwritten by the is_status check that follows.
                            if (res.getArr().getInfo().getCommission_time() != null) {
                                haop.setText("已收货");
                                haop.setEnabled(false);
                            } else {
                                haop.setText("确认收货");
                                haop.setEnabled(true);
                            }
                            //是否允许确认收货: 状态为6时允许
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
                            kf.setText(res.getArr().getInfo().getChat_name());
                            //执行任务
                            if (res.getArr().getInfo().getIs_status().equals("1")) {
                                czrw.setEnabled(true);
                            } else {
                                czrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                czrw.setColorFilter(filter);
                            }
                            //是否允许申诉
                            if (res.getArr().getInfo().getIs_allege().equals("0")) {  //0:允许申诉
                                ssrw.setEnabled(true);
                            } else {
                                ssrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                ssrw.setColorFilter(filter);
                            }
                            //判断 催返款是否可以点击
                            if(res.getArr().getInfo().getPrompt_return_type().equals("0") && res.getArr().getInfo().getPrompt_return_type2().equals("0")){
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            }else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            //按类型显示图片或文字
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")){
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
                })
                .build()
                .post();
    }

    //格式化时间
    public String formatTime(long millis) {
        long s = millis / (24 * 60 * 60 * 1000);
        millis = millis - s * 24 * 60 * 60 * 1000;
        long h = millis / (60 * 60 * 1000);
        millis = millis - h * 60 * 60 * 1000;
        long f = millis / (60 * 1000);
        millis = millis - f * 60 * 1000;
        long m = millis / (1000);

        String str = h + ":" + f + ":" + m;

        return str;
    }

    /**
     * True only after a successful info response whose arr and info are both present; every click
     * handler that reads the res field calls this first and does nothing until it returns true.
     */
    private boolean hasInfo() {
        return res != null && res.getArr() != null && res.getArr().getInfo() != null;
    }

    @Override
    protected void initView() {

        fk_img_wenzi = findViewById(R.id.fk_img_wenzi);
        ptdd = findViewById(R.id.ptdd);

        hb1 = findViewById(R.id.hb1);
        hb2 = findViewById(R.id.hb2);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        listView = findViewById(R.id.listView);
        lxdj = findViewById(R.id.lxdj);
        // Opens the chat with the order's user_id as the sender and its merchant_id as the
        // receiver.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                Intent intent = new Intent(RenwxqQrActivity.this, ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        xg = findViewById(R.id.xg);
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改订单号
                new InputDialog.Builder(RenwxqQrActivity.this)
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
                                        .loader(RenwxqQrActivity.this)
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
                                                // This local res shadows the field, so the XgtbhRes
                                                // reply never replaces the loaded order details.
                                                XgtbhRes res = new Gson().fromJson(response, XgtbhRes.class);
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
                // Asks for confirmation of receipt; only a confirm opens the review screen with
                // the order's info id and tasktype, and a cancel does nothing.
                new MessageDialog.Builder(RenwxqQrActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        // 确定按钮文本
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog) {
                                if (!hasInfo()) return;
                                //跳转 到评价页面
                                Intent intent = new Intent(RenwxqQrActivity.this, Pj1Activity.class);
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
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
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
        // After starting CzrwActivity with the info id, is_status and tasktype, this activity
        // finishes, so going back from that screen does not return here.
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                Intent intent = new Intent(RenwxqQrActivity.this, CzrwActivity.class);
                intent.putExtra("id", res.getArr().getInfo().getId());
                intent.putExtra("status", res.getArr().getInfo().getIs_status());
                intent.putExtra("tasktype", tasktype);
                startActivity(intent);
                finish();
            }
        });
        ssrw = findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasInfo()) return;
                Intent intent = new Intent(RenwxqQrActivity.this, SsrwActivity.class);
                intent.putExtra("id", res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw = findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the intent id rather than the info id, so cancelling works even before any
                // info response has loaded.
                Intent intent = new Intent(RenwxqQrActivity.this, QxrwActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });

        cfk = findViewById(R.id.cfk);
        // Sends a refund reminder for the intent id without a loader; a reply with is_login and
        // status both 1 shows its message and reloads, which recomputes cfk's state from the fresh
        // prompt_return_type fields.
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //催返款功能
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
                                // Shadows the res field; the CfkRes reply is only read for its
                                // flags and message.
                                CfkRes res = new Gson().fromJson(response,CfkRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1){
                                    ToastUtils.show(res.getErr());
                                    //刷新数据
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
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so returning from the chat, review, appeal or cancel screens
        // shows the current state.
        super.onResume();
        //返回刷新数据
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null if no successful info response arrived; cancelling stops further ticks
        // from writing into djs after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}

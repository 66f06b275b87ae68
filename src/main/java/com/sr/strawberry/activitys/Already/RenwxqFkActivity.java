/*
 * Shows the detail of one accepted task order and lets the user act on it. initData posts the
 * order id from the launching intent to the info endpoint, keeps the parsed reply in res and fills
 * the views from it: the extra-goods list, images, refund text and which action buttons are
 * enabled. onResume runs that load each time the screen comes back to the foreground. The
 * order-number edit and the refund-prompt call run it again after a successful reply, so the
 * screen is redrawn from a fresh reply. Most click handlers read res and do nothing until a load
 * has been accepted; the others send the id field.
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

public class RenwxqFkActivity extends CommonActivity {
    /**
     * Order id read from the "id" extra in initData. It is sent as the id parameter by the info,
     * order-number and refund-prompt requests and is passed to the cancel screen. It is null until
     * initData first runs.
     */
    private String id;
    /**
     * Last accepted info reply. It is null until one arrives and is replaced by each later
     * accepted reply; a rejected reply keeps the previous value.
     */
    private RwxqRes res;
    /**
     * Shows the task_append entries, one item_fjsp row per entry, through an adapter that initData
     * rebuilds.
     */
    private WrapContentListView listView;
    private TextView ptdd;
    private LinearLayout lxdj;
    private TextView haop;
    private ImageView hb1_img;
    private ImageView hb2_img;
    private ImageView fk_img;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    private ImageView img4;
    /**
     * ll_img and ll_wenzi are alternative panels; initData shows one and hides the other according
     * to remain_limit_type.
     */
    private LinearLayout ll_img;
    private LinearLayout ll_wenzi;
    private TextView xg;
    private TextView wenzi_xg;
    private TextView gjclj;
    private TextView sp1lj;
    private TextView sp2lj;
    private TextView dnsp1lj;
    private TextView dnsp2lj;
    private TextView mbda;
    private TextView tbddbh_wenzi;
    private TextView tjsj_wenzi;
    private TextView fkzt;
    private TextView kf;
    private ImageView fk_img_wenzi;
    private TextView zt;
    private TextView djs;
    private TextView sjid;
    private ImageView img;
    private TextView zf;
    private TextView gm;
    private TextView yq;
    private TextView jstime;
    private TextView rwbh;
    private TextView xdmh;
    private TextView zfje;
    private TextView jszt;
    private TextView copy;
    private TextView tbddbh;
    private ImageView sp_img1;
    private ImageView sp_img2;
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
    /**
     * czrw and ssrw, together with the cfk text below, are enabled or disabled on each accepted
     * reply. Disabled image buttons are also given a grey filter.
     */
    private ImageView czrw;
    private ImageView ssrw;
    private ImageView qxrw;
    private TextView cfk;
    /**
     * Read from the "tasktype" extra on each initData call.
     */
    private String tasktype;

    /**
     * 将毫秒转化为 hh:mm:ss 格式（整天部分被舍去）
     * @param ms 毫秒
     * @return 格式化后的 date
     */
    public String formatTime(long ms) {
        // Splits ms into whole days, hours, minutes and seconds, subtracting each larger unit
        // before dividing by the next. Days are dropped and no part is zero-padded. For example,
        // 3,723,000 ms gives 1 h, 2 min and 3 s and returns "1:2:3". 90,061,000 ms is one day plus
        // 3,661,000 ms and returns "1:1:1".
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;


        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;

        StringBuilder sb = new StringBuilder();
        sb.append(hour)
                .append(":")
                .append(minute)
        .append(":")
        .append(second);
        return sb.toString();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_renwxq_fk;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.benjin_title;
    }

    @Override
    protected void initView() {
        // Only looks up views and attaches handlers; no data is shown yet, because initData fills
        // everything once a reply is accepted.
        listView = findViewById(R.id.listView);
        ptdd = findViewById(R.id.ptdd);
        lxdj = findViewById(R.id.lxdj);
        // This listener and the ones below read the res field. That field is assigned only when an
        // info reply arrives, so they do nothing before a load has returned.
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Opens the chat with the order's user_id as user_id and its merchant_id as to_id.
                Intent intent = new Intent(RenwxqFkActivity.this,ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        // haop can be tapped only while initData has enabled it, which happens for is_status "6".
        haop = findViewById(R.id.haop);
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Asks the user to confirm the parcel has been signed for. Only the confirm button
                // continues, opening PjActivity with the order's id; cancel just closes the
                // dialog.
                new MessageDialog.Builder(RenwxqFkActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                Intent intent = new Intent(RenwxqFkActivity.this,PjActivity.class);
                                intent.putExtra("id",res.getArr().getInfo().getId());
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {
                            }
                        })
                        .show();
            }
        });
        hb1_img = findViewById(R.id.hb1_img);
        hb2_img = findViewById(R.id.hb2_img);
        fk_img = findViewById(R.id.fk_img);
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        ll_img = findViewById(R.id.ll_img);
        ll_wenzi = findViewById(R.id.ll_wenzi);
        xg = findViewById(R.id.xg);
        // xg and wenzi_xg below run the same order-number edit, one for each of the two panels.
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prompts for a new order number with an empty field. The entered text is posted
                // unchanged as store_sn, so an empty entry is sent as an empty value.
                new InputDialog.Builder(RenwxqFkActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                String url = Authority.URL+"m=User&c=TaskOrder&a=SaveAlipaySn";
                                // Posts to SaveAlipaySn with the same fixed openid, openid_type,
                                // moblie_edition and key parameters as the other requests, plus
                                // order_type 1 and this screen's id.
                                RestClient.builder()
                                        .url(url)
                                        .loader(RenwxqFkActivity.this)
                                        .params("openid", 1)
                                        .params("openid_type", "android")
                                        .params("moblie_edition", 1.0)
                                        .params("key", Authority.key())
                                        .params("order_type",1)
                                        .params("store_sn",content)
                                        .params("id",id)
                                        .success(new ISuccess() {
                                            @Override
                                            public void onSuccess(String response) {
                                                LogUtil.e("修改淘宝订单号----"+response.toString());
                                                XgtbhRes res1 = new Gson().fromJson(response,XgtbhRes.class);
                                                // The edit counts as a success only when is_login
                                                // and status are both 1, and only then is the detail
                                                // reloaded through initData. The server's err text
                                                // is shown as a toast in both cases.
                                                if (res1.getIs_login()==1&& res1.getStatus()==1){
                                                    ToastUtils.show(res1.getErr());
                                                    initData();
                                                }else {
                                                    ToastUtils.show(res1.getErr());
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
        wenzi_xg = findViewById(R.id.wenzi_xg);
        wenzi_xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the xg handler: identical dialog, request and parameters, with a
                // reload on success.
                new InputDialog.Builder(RenwxqFkActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content) {
                                String url = Authority.URL+"m=User&c=TaskOrder&a=SaveAlipaySn";
                                RestClient.builder()
                                        .url(url)
                                        .loader(RenwxqFkActivity.this)
                                        .params("openid", 1)
                                        .params("openid_type", "android")
                                        .params("moblie_edition", 1.0)
                                        .params("key", Authority.key())
                                        .params("order_type",1)
                                        .params("store_sn",content)
                                        .params("id",id)
                                        .success(new ISuccess() {
                                            @Override
                                            public void onSuccess(String response) {
                                                LogUtil.e("修改淘宝订单号----"+response.toString());
                                                XgtbhRes res1 = new Gson().fromJson(response,XgtbhRes.class);
                                                if (res1.getIs_login()==1&& res1.getStatus()==1){
                                                    ToastUtils.show(res1.getErr());
                                                    initData();
                                                }else {
                                                    ToastUtils.show(res1.getErr());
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
        gjclj = findViewById(R.id.gjclj);
        sp1lj = findViewById(R.id.sp1lj);
        sp2lj = findViewById(R.id.sp2lj);
        dnsp1lj = findViewById(R.id.dnsp1lj);
        dnsp2lj = findViewById(R.id.dnsp2lj);
        mbda = findViewById(R.id.mbda);
        tbddbh_wenzi = findViewById(R.id.tbddbh_wenzi);
        tjsj_wenzi = findViewById(R.id.tjsj_wenzi);
        fkzt = findViewById(R.id.fkzt);
        kf = findViewById(R.id.kf);
        fk_img_wenzi = findViewById(R.id.fk_img_wenzi);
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
        // Copying needs an accepted reply, because the copied value comes from res.
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Puts the order's task_sn on the clipboard as plain text with the label "Label".
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn()));
                ToastUtils.show("复制成功");
            }
        });
        tbddbh = findViewById(R.id.tbddbh);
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
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Passes the order's id and is_status to Czrw1Activity, then finishes this screen
                // so it is not kept in the back stack.
                Intent intent = new Intent(RenwxqFkActivity.this,Czrw1Activity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                intent.putExtra("status",res.getArr().getInfo().getIs_status());
                startActivity(intent);
                finish();
            }
        });
        ssrw = findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Opens SsrwActivity for this order. This screen stays open and reloads through
                // onResume when the user returns.
                Intent intent = new Intent(RenwxqFkActivity.this,SsrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                startActivity(intent);

            }
        });
        qxrw = findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler does not check res; it sends the id field, which initData sets from
                // the intent even if the info request fails.
                Intent intent = new Intent(RenwxqFkActivity.this,QxrwActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        cfk = findViewById(R.id.cfk);
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the refund prompt without a loader. Inside the callback, the local named
                // res is a CfkRes that hides the field, so the stored detail reply is left
                // untouched. A reply with is_login and status both 1 triggers a reload, which
                // recomputes whether cfk stays enabled.
                String url = Authority.URL+"m=User&c=TaskOrder&a=PromptReturnChat";
                RestClient.builder()
                        .url(url)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("order_type",1)
                        .params("id",id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("催返款---"+response.toString());
                                CfkRes res = new Gson().fromJson(response,CfkRes.class);
                                if (res.getIs_login()==1&& res.getStatus()==1){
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
    }

    @Override
    protected void initData() {
        // The extras are read again on every call, so reloads from onResume and after edits use
        // the same id.
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");
        String url = Authority.URL+"m=User&c=TaskOrder&a=info";
        RestClient.builder()
                .url(url)
                .params("openid", 1)
                .params("openid_type", "android")
                .params("moblie_edition", 1.0)
                .params("key", Authority.key())
                .params("order_type",1)
                .params("id",id)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply can arrive after the activity has been destroyed. Returning
                        // early keeps the callback away from dead views and from Glide.with, which
                        // rejects a destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("任务详情---"+response.toString());
                        // Gson maps the JSON onto RwxqRes; every value used below comes from its
                        // arr.info part.
                        Gson gson = new Gson();
                        RwxqRes rwxq = gson.fromJson(response,RwxqRes.class);
                        // An info reply is accepted only when is_login and status are both 0,
                        // while the action replies in initView are accepted at 1 and 1. Any other
                        // pair shows err as a toast and keeps the previous res and views.
                        if (rwxq.getIs_login()==0&& rwxq.getStatus()==0){
                            res = rwxq;
                            zt.setText("任务状态:"+res.getArr().getInfo().getStatus_str());
                            // A new adapter is built on every accepted reply from the task_append
                            // list. Rows are inflated with the application context, but each row
                            // image is loaded through Glide bound to this activity.
                            listView.setAdapter(new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(),res.getArr().getInfo().getTask_append(),R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder viewHolder, RwxqRes.ArrBean.InfoBean.TaskAppendBean taskAppendBean) {
                                    viewHolder.setText(R.id.fj_zf,"需支付"+taskAppendBean.getPrice()+"元");
                                    viewHolder.setText(R.id.fj_gm,"需购买"+taskAppendBean.getNum()+"件");
                                    ImageView img=(ImageView) viewHolder.getView(R.id.fj_img);
                                    Glide.with(RenwxqFkActivity.this).load(taskAppendBean.getImg()).into(img);
                                }
                            });
                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getCompare_img_1()).into(hb1_img);
                            Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getCompare_img_2()).into(hb2_img);
                            // Only the first pay_img entry is shown. An empty list skips the load,
                            // so fk_img keeps whatever it showed before.
                            if (!res.getArr().getInfo().getPay_img().isEmpty()){
                                Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);
                            }
                            // An empty image string skips the load and leaves img1 or img2
                            // unchanged; the same applies to img2 below.
                            if (!res.getArr().getInfo().getStore_goods_img1().isEmpty()){
                                Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getStore_goods_img1()).into(img1);
                            }
                            if (!res.getArr().getInfo().getStore_goods_img2().isEmpty()){
                                Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getStore_goods_img2()).into(img2);
                            }

                            // img3 and img4 show the same two compare images as hb1_img and
                            // hb2_img.
                            Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getCompare_img_1()).into(img3);
                            Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getCompare_img_2()).into(img4);
                            sjid.setText("商家ID ："+res.getArr().getInfo().getMerchant_id());
                            Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                            zf.setText("需支付"+res.getArr().getInfo().getMake_price()+" 元");
                            gm.setText("需购买"+res.getArr().getInfo().getEach_order_num()+" 件");
                            yq.setText("商家要求:"+res.getArr().getInfo().getStore_demand());
                            jstime.setText("接手时间："+res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号："+res.getArr().getInfo().getTask_sn());
                            xdmh.setText("下单买号："+res.getArr().getInfo().getAlipay_account());
                            zfje.setText("支付金额："+res.getArr().getInfo().getUser_pay_number());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            tbddbh.setText(res.getArr().getInfo().getTaobao_sn());
                            sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());
                            qrtime.setText("确认时间:"+res.getArr().getInfo().getRefund_time());
                            // A platform refund shows the refund type and a fixed account text.
                            // Any other type shows refund_bank and refund_card instead. In both
                            // cases the account stays blank until refund_time is non-empty, so an
                            // order with no refund time shows only "返款账号:".
                            if (res.getArr().getInfo().getRefund_type().equals("平台返款")){
                                fkfs.setText("返款方式:"+res.getArr().getInfo().getRefund_type());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()){
                                    fkzh.setText("返款账号:小草莓本金账户");
                                }else {
                                    fkzh.setText("返款账号:");
                                }
                            }else {
                                fkfs.setText("返款方式:"+res.getArr().getInfo().getRefund_bank());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()){
                                    fkzh.setText("返款账号:"+res.getArr().getInfo().getRefund_card());
                                }else {
                                    fkzh.setText("返款账号:");
                                }
                            }
                            // Refund amount, submit time and completion time get their labels
                            // only; no reply value is appended.
                            fkje.setText("返款金额:");
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                            tjtime.setText("提交时间:");
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text()+":"+"默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                            wctime.setText("完成时间:");
                            rwyj.setText("任务佣金:"+res.getArr().getInfo().getUser_brokerage()+"元");
                            // gjclj, sp1lj and sp2lj are set again below from store_name2,
                            // store_ali_name2 and shop_title2. The later calls win, so these
                            // keyword and compare-goods values are not what stays on screen.
                            gjclj.setText(res.getArr().getInfo().getKeywords());
                            sp1lj.setText(res.getArr().getInfo().getCompare_goods_1());
                            sp2lj.setText(res.getArr().getInfo().getCompare_goods_2());
                            dnsp1lj.setText(res.getArr().getInfo().getShop_goods_1());
                            dnsp2lj.setText(res.getArr().getInfo().getShop_goods_2());
                            mbda.setText(res.getArr().getInfo().getStore_answer());
                            // Same first-image rule as fk_img, for the copy of the payment
                            // screenshot in the text panel.
                            if (!res.getArr().getInfo().getPay_img().isEmpty()){
                                Glide.with(RenwxqFkActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img_wenzi);
                            }
                            tbddbh_wenzi.setText(res.getArr().getInfo().getTaobao_sn());
                            tjsj_wenzi.setText(res.getArr().getInfo().getPay_time());
                            fkzt.setText(res.getArr().getInfo().getOrder_pay_type_text());
                            gjclj.setText(res.getArr().getInfo().getStore_name2());
                            sp1lj.setText(res.getArr().getInfo().getStore_ali_name2());
                            sp2lj.setText(res.getArr().getInfo().getShop_title2());
                            // czrw is enabled only for is_status "1". When it is disabled, a
                            // ColorMatrix with saturation 0 is applied as a filter, which draws
                            // the icon in grey.
                            if (res.getArr().getInfo().getIs_status().equals("1")){
                                czrw.setEnabled(true);
                            }else {
                                czrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                czrw.setColorFilter(filter);
                            }
                            // ssrw follows the same pattern and is enabled only while is_allege is
                            // "0".
                            if (res.getArr().getInfo().getIs_allege().equals("0")){
                                ssrw.setEnabled(true);
                            }else {
                                ssrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                ssrw.setColorFilter(filter);
                            }
                            // cfk is enabled and drawn in purple only when both prompt_return_type
                            // fields are "0". Otherwise it is disabled and drawn in light grey, so
                            // a prompt already sent blocks another after the reload.
                            if (res.getArr().getInfo().getPrompt_return_type().equals("0")&&res.getArr().getInfo().getPrompt_return_type2().equals("0")){
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            }else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            // remain_limit_type "1" shows the image panel and "2" shows the text
                            // panel. Any other value leaves both visibilities as they were.
                            if (res.getArr().getInfo().getRemain_limit_type().equals("1")){
                                ll_img.setVisibility(View.VISIBLE);
                                ll_wenzi.setVisibility(View.GONE);
                            }else if (res.getArr().getInfo().getRemain_limit_type().equals("2")){
                                ll_img.setVisibility(View.GONE);
                                ll_wenzi.setVisibility(View.VISIBLE);
                            }
                            // The signed-for button is enabled only for is_status "6", with the
                            // text_bk background; every other status disables it and uses
                            // text_bk_nor.
                            if (res.getArr().getInfo().getIs_status().equals("6")){
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);
                            }else {
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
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
    protected void onResume() {
        // Because initData runs on every resume, returning from the chat, review, appeal or cancel
        // screens fetches the order again, and each return sends a new request.
        super.onResume();
        initData();//页面加载时加载数据
    }
}

/*
 * Shows the detail of one accepted task order. initData reads the order id and task type from the
 * launching intent and posts them to the server's info endpoint. When the response has is_login
 * and status both 0, it stores the parsed RwxqRes in res and fills every view from it. initView
 * looks up the views and wires the click handlers; most of them return early while res is null,
 * and otherwise read ids from it to open the chat, evaluation, reset or appeal screen, or to copy
 * the task number. Editing the store order number or urging a refund posts to the server and, on
 * success, calls initData again to reload; a single CountDownTimer held in timer shows the
 * remaining submit time.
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

public class DnRenwxqQrActivity extends CommonActivity {

    /**
     * Order id taken from the intent's "id" extra in initData; it is sent as the id parameter of
     * every request here and passed straight to the cancel screen.
     */
    private String id;
    /**
     * Task type extra, appended directly after TaskOrder in the detail request's controller name
     * and forwarded to the evaluation and reset screens.
     */
    private String tasktype;
    /**
     * Last detail accepted by initData; it is null until the first accepted response, which is why
     * the click handlers that read it return early when it is null.
     */
    private RwxqRes res;
    /**
     * The one submit countdown; initData replaces it on each accepted reload and onDestroy cancels
     * it.
     */
    private CountDownTimer timer;

    private LinearLayout lxdj;
    private TextView ptdd;
    private TextView xg;
    /**
     * fk_img shows the first payment image; hb1 and hb2 show the two shop images; ll1 to ll4 show
     * the two store goods images and the two compare images.
     */
    private ImageView fk_img,hb1,hb2,ll1,ll2,ll3,ll4;
    private TextView tbddbh;
    private TextView tjsj;
    private TextView zt;
    private TextView djs;
    private WrapContentListView listView;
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
    private TextView haop;
    private TextView gjclj;
    private TextView cfk;
    /**
     * Image buttons for reset, appeal and cancel; initData enables or greys out the first two from
     * the detail's flags.
     */
    private ImageView czrw,ssrw,qxrw;

    // 将毫秒数格式化为 时:分:秒（不计整天）
    public  String formatTime(long ms) {

        // Unit sizes in milliseconds. Days are computed only so they can be subtracted. For
        // example, 90061000 ms gives day 1 and leaves 3661000, then hour 1, minute 1 and second 1,
        // returned as "1:1:1" with no zero padding.
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = ms / dd;
        ms = ms-day * dd;
        long hour = ms/ hh;
        ms = ms - hour * hh;
        long minute =ms/mi;
        ms = ms - minute * mi;
        long second =ms/ss;

        StringBuffer sb = new StringBuffer();
        sb.append(hour+":");
        sb.append(minute+":");
        sb.append(second+"");

        return sb.toString();

    }

    @Override
    protected void initView() {

        // Opens chat between the order's user_id and merchant_id; a click does nothing until a
        // detail has loaded.
        lxdj= (LinearLayout) findViewById(R.id.lxdj);
        lxdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(DnRenwxqQrActivity.this, ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });


        ptdd= (TextView) findViewById(R.id.ptdd);
        xg= (TextView) findViewById(R.id.xg);
        xg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog's confirm parameter is also named id and carries the typed order
                // number, so the order's own id has to be read as DnRenwxqQrActivity.this.id.
                new InputDialog.Builder(DnRenwxqQrActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new InputDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog, String id) {
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                // Posts the typed number as store_sn with order_type 1 and the
                                // order id, plus the same fixed openid, platform, edition and key
                                // parameters as the other requests.
                                RestClient.builder()
                                        .url(url)
                                        .loader(DnRenwxqQrActivity.this)
                                        .params("openid", 1)
                                        .params("openid_type","android")
                                        .params("moblie_edition",1.0)
                                        .params("key",Authority.key())
                                        .params("order_type",1)
                                        .params("store_sn",id)
                                        .params("id",DnRenwxqQrActivity.this.id)
                                        .success(new ISuccess() {
                                            @Override
                                            public void onSuccess(String response) {
                                                LogUtil.e("修改淘宝订单号----"+response.toString());
                                                Gson gson = new Gson();
                                                final XgtbhRes res=gson.fromJson(response,XgtbhRes.class);
                                                // Unlike the detail request, this response counts as
                                                // success only when is_login and status are both 1.
                                                // On success the detail is reloaded so the new
                                                // number shows; the server's err text is toasted in
                                                // both branches.
                                                if (res.getIs_login()==1&&res.getStatus()==1){
                                                    ToastUtils.show(res.getErr());
                                                    initData();
                                                }else {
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

        fk_img= (ImageView) findViewById(R.id.fk_img);
        hb1= (ImageView) findViewById(R.id.hb1);
        hb2= (ImageView) findViewById(R.id.hb2);
        ll1= (ImageView) findViewById(R.id.ll1);
        ll2= (ImageView) findViewById(R.id.ll2);
        ll3= (ImageView) findViewById(R.id.ll3);
        ll4= (ImageView) findViewById(R.id.ll4);

        tbddbh= (TextView) findViewById(R.id.tbddbh);
        tjsj= (TextView) findViewById(R.id.tjsj);
        zt= (TextView) findViewById(R.id.zt);
        djs= (TextView) findViewById(R.id.djs);

        listView= (WrapContentListView) findViewById(R.id.listView);

        sjid= (TextView) findViewById(R.id.sjid);
        img= (ImageView) findViewById(R.id.img);
        zf= (TextView) findViewById(R.id.zf);
        gm= (TextView) findViewById(R.id.gm);
        yq= (TextView) findViewById(R.id.yq);
        jstime= (TextView) findViewById(R.id.jstime);
        rwbh= (TextView) findViewById(R.id.rwbh);
        xdmh= (TextView) findViewById(R.id.xdmh);
        zfje= (TextView) findViewById(R.id.zfje);
        jszt= (TextView) findViewById(R.id.jszt);

        copy= (TextView) findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the task_sn of the loaded detail to the clipboard as a plain-text clip
                // labelled "Label".
                if (res == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mCipData = ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn());
                clipboardManager.setPrimaryClip(mCipData);
                ToastUtils.show("复制成功");
            }
        });

        sjzt= (TextView) findViewById(R.id.sjzt);
        qrtime= (TextView) findViewById(R.id.qrtime);
        fkfs= (TextView) findViewById(R.id.fkfs);
        fkzh= (TextView) findViewById(R.id.fkzh);
        fkje= (TextView) findViewById(R.id.fkje);
        shzt= (TextView) findViewById(R.id.shzt);
        tjtime= (TextView) findViewById(R.id.tjtime);
        pthp= (TextView) findViewById(R.id.pthp);
        rwzt= (TextView) findViewById(R.id.rwzt);
        wctime= (TextView) findViewById(R.id.wctime);
        rwyj= (TextView) findViewById(R.id.rwyj);
        haop= (TextView) findViewById(R.id.haop);
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming the dialog opens the evaluation screen with the order id from the
                // loaded detail and the task type; cancelling only closes the dialog.
                new MessageDialog.Builder(DnRenwxqQrActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        // 确定按钮文本
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {

                            @Override
                            public void onConfirm(Dialog dialog) {
                                if (res == null) {
                                    return;
                                }
                                Intent intent = new Intent(DnRenwxqQrActivity.this, Pj1Activity.class);
                                intent.putExtra("id",res.getArr().getInfo().getId());
                                intent.putExtra("tasktype",tasktype);
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel(Dialog dialog) {

                            }
                        })
                        .show();
            }
        });

        gjclj= (TextView) findViewById(R.id.gjclj);
        cfk= (TextView) findViewById(R.id.cfk);
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the id field read from the intent rather than res, so this request does not
                // wait for a detail to load; initData enables or disables cfk from the
                // prompt-return flags.
                String url = Authority.URL + "m=User&c=TaskOrder&a=PromptReturnChat";
                RestClient.builder()
                        .url(url)
                        .params("openid", 1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key",Authority.key())
                        .params("order_type",1)
                        .params("id",id)
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("催返款---"+response.toString());
                                Gson gson = new Gson();
                                final CfkRes res=gson.fromJson(response,CfkRes.class);
                                // Same rule as the order-number edit: success needs is_login and
                                // status equal to 1, and initData then reloads so the prompt flags
                                // and the button state are refreshed.
                                if (res.getIs_login()==1&&res.getStatus()==1){
                                    ToastUtils.show(res.getErr());
                                    initData();
                                }else {
                                    ToastUtils.show(res.getErr());
                                }

                            }
                        }).build().post();

            }
        });
        czrw= (ImageView) findViewById(R.id.czrw);
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // Passes id, is_status and tasktype from the loaded detail to the reset screen,
                // then finishes so this screen is not left beneath it.
                Intent intent = new Intent(DnRenwxqQrActivity.this, DnCzrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                intent.putExtra("status",res.getArr().getInfo().getIs_status());
                intent.putExtra("tasktype",tasktype);
                startActivity(intent);
                finish();
            }
        });
        ssrw= (ImageView) findViewById(R.id.ssrw);
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (res == null) {
                    return;
                }
                // The appeal screen gets the order id from the loaded detail.
                Intent intent = new Intent(DnRenwxqQrActivity.this, SsrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                startActivity(intent);
            }
        });
        qxrw= (ImageView) findViewById(R.id.qxrw);
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel screen gets the intent's id directly, with no check on res.
                Intent intent = new Intent(DnRenwxqQrActivity.this, QxrwActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // The extras are re-read on every call, including the reloads triggered after an edit, so
        // id and tasktype always come from the launching intent.
        final Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");

        // tasktype is concatenated into the controller name, so the endpoint is c=TaskOrder
        // followed immediately by the tasktype text.
        OkGo.post(Authority.URL + "m=User&c=TaskOrder"+tasktype+"&a=info")
                .params("openid", 1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key",Authority.key())
                .params("order_type",1)
                .params("id",id)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response can arrive after the activity is destroyed; returning here
                        // keeps the callback from touching its views.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("电脑任务详情》》》》》》》"+s.toString());

                        Gson gson = new Gson();
                        RwxqRes rwxq=gson.fromJson(s,RwxqRes.class);
                        // The detail is accepted only when is_login and status are both 0. Any
                        // other pair leaves res and all views as they were.
                        if (rwxq.getIs_login()==0&&rwxq.getStatus()==0){
                            res=rwxq;
                            zt.setText("任务状态:"+res.getArr().getInfo().getStatus_str());
                            // Hides the countdown for completed orders; the timer below is still
                            // created and keeps writing to the hidden view.
                            if (res.getArr().getInfo().getOrder_pay_type_text().equals("已完成")){
                                djs.setVisibility(View.GONE);

                            }
                            // Cancels the previous timer so that a reload does not leave two
                            // timers writing to djs.
                            if (timer != null) {
                                timer.cancel();
                            }
                            // expire_time is in seconds. For example, 3600 gives a 3600000 ms
                            // countdown that ticks every 1000 ms, first shown as about "1:0:0".
                            timer = new CountDownTimer(res.getArr().getInfo().getExpire_time()*1000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {

                                    djs.setText("提交倒计时: "+formatTime(millisUntilFinished));
                                }

                                @Override
                                public void onFinish() {
                                    djs.setText("提交倒计时 :00:00");
                                }
                            }.start();
                            // Each entry of task_append gets a row with its price, quantity and
                            // image; the adapter is replaced on every accepted reload.
                            listView.setAdapter(new CommonAdapter<RwxqRes.ArrBean.InfoBean.TaskAppendBean>(BaseApplication.getContext(),res.getArr().getInfo().getTask_append(),R.layout.item_fjsp) {
                                @Override
                                public void convert(ViewHolder holder , RwxqRes.ArrBean.InfoBean.TaskAppendBean listBean) {
                                    holder.setText(R.id.fj_zf,"需支付"+listBean.getPrice()+"元");
                                    holder.setText(R.id.fj_gm,"需购买"+listBean.getNum()+"件");

                                    ImageView view = (ImageView) holder.getView(R.id.fj_img);
                                    Glide.with(DnRenwxqQrActivity.this)
                                            .load(listBean.getImg())
                                            .into(view);
                                }
                            });
                            sjid.setText("商家ID ："+res.getArr().getInfo().getMerchant_id());
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img);
                            ptdd.setText(res.getArr().getInfo().getOrder_type_text());
                            zf.setText("需支付"+res.getArr().getInfo().getMake_price()+" 元");
                            gm.setText("需购买"+res.getArr().getInfo().getEach_order_num()+" 件");
                            yq.setText("商家要求:"+res.getArr().getInfo().getStore_demand());
                            jstime.setText("接手时间："+res.getArr().getInfo().getCreate_time());
                            rwbh.setText("任务编号："+res.getArr().getInfo().getOrder_sn());
                            xdmh.setText("下单买号："+res.getArr().getInfo().getAlipay_account());
                            zfje.setText("支付金额："+res.getArr().getInfo().getUser_pay_number());
                            jszt.setText(res.getArr().getInfo().getTake_over());
                            sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());
                            qrtime.setText("确认时间:"+res.getArr().getInfo().getRefund_time());
                            // Platform refunds show the refund type and a fixed account name;
                            // other refunds show the bank and card number. In both branches the
                            // account appears only once refund_time is non-empty.
                            if (res.getArr().getInfo().getRefund_type().equals("平台返款")){
                                fkfs.setText("返款方式:"+res.getArr().getInfo().getRefund_type());
                                if (!res.getArr().getInfo().getRefund_time().isEmpty()){
                                    fkzh.setText("返款账号:"+"小草莓本金账户");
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
                            fkje.setText("返款金额:"+res.getArr().getInfo().getRefund_number());
                            shzt.setText(res.getArr().getInfo().getAppraise_type_text());
                            tjtime.setText("提交时间:"+res.getArr().getInfo().getAppraise_time());
                            pthp.setText(res.getArr().getInfo().getAppraise_type_status_text()+":默认收货后给予五星好评，默认不需要评价，如商家有备注需按照商家要求评价");
                            tbddbh.setText(res.getArr().getInfo().getTaobao_sn());
                            tjsj .setText(res.getArr().getInfo().getPay_time());
                            rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());
                            wctime.setText("完成时间:"+res.getArr().getInfo().getCommission_time());
                            rwyj.setText("任务佣金:"+res.getArr().getInfo().getUser_brokerage()+"元");
                            gjclj.setText(res.getArr().getInfo().getKeywords());

                            // An is_status of "1" enables the reset button; any other value
                            // disables it and applies a saturation-0 colour matrix, so it is drawn
                            // in grayscale.
                            if (res.getArr().getInfo().getIs_status().equals("1")){
                                czrw.setEnabled(true);

                            }else {
                                czrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                czrw.setColorFilter(filter);
                            }

                            // Appeal is allowed only while is_allege is "0"; otherwise the button
                            // is disabled and greyed out the same way.
                            if (res.getArr().getInfo().getIs_allege().equals("0")){
                                ssrw.setEnabled(true);

                            }else {
                                ssrw.setEnabled(false);
                                ColorMatrix matrix = new ColorMatrix();
                                matrix.setSaturation(0);
                                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                                ssrw.setColorFilter(filter);
                            }

                            // Urge-refund is enabled only while both prompt-return flags are "0";
                            // the text colour marks whether it is enabled.
                            if (res.getArr().getInfo().getPrompt_return_type().equals("0")&&res.getArr().getInfo().getPrompt_return_type2().equals("0")){
                                cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                cfk.setEnabled(true);
                            }else {
                                cfk.setEnabled(false);
                                cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                            }
                            // Only the first payment image is shown; an empty list leaves fk_img
                            // as it was.
                            if (!res.getArr().getInfo().getPay_img().isEmpty()){
                                Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(fk_img);
                            }
                            // Each image URL from the detail is loaded into its view through
                            // Glide, bound to this activity.
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getShop_img_1()).into(hb1);
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getShop_img_2()).into(hb2);
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getStore_goods_img1()).into(ll1);
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getStore_goods_img2()).into(ll2);
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getCompare_img_1()).into(ll3);
                            Glide.with(DnRenwxqQrActivity.this).load(res.getArr().getInfo().getCompare_img_2()).into(ll4);

                            // The label follows commission_time: a non-null completion time shows
                            // the goods as received.
                            if (res.getArr().getInfo().getCommission_time()!=null){
                                haop.setText("已收货");
                                haop.setEnabled(false);
                            }else {
                                haop.setText("确认收货");
                                haop.setEnabled(true);
                            }

                            // This block runs after the one above, so the final enabled state
                            // depends only on is_status being "6"; the background drawable changes
                            // with it, whatever label the block above set.
                            if (res.getArr().getInfo().getIs_status().equals("6")){
                                haop.setEnabled(true);
                                haop.setBackgroundResource(R.drawable.text_bk);

                            }else {
                                haop.setEnabled(false);
                                haop.setBackgroundResource(R.drawable.text_bk_nor);
                            }

                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dn_renwxq_qr;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.dn_title;
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}

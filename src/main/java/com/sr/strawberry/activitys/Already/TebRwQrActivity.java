/*
 * Shows the details of one accepted task order and lets the user act on it. initData posts to the
 * server's info action, whose controller name is extended by the tasktype extra. It stores the
 * parsed reply in res, fills the text and image views, restarts a per-second submission countdown
 * and enables or greys the action buttons from the order's status strings. The click handlers open
 * other screens carrying the order id, or post small requests (change order number, prompt refund)
 * that call initData again on success. initData also runs from onResume, so the screen reloads
 * each time it returns to the front.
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

public class TebRwQrActivity extends CommonActivity {

    /**
     * Display targets written by initData. xg, copy, haop and cfk also act as buttons, and the
     * layout ids match the field names.
     */
    private TextView xg,jstime,rwbh,xdmh,zfje,jszt,copy,rwzt,wctime,rwyj,tbddbh,tjsj,qrsj,fkje,fkfs,fkzh,haop,cfk,
                    zt,djs,sjid,zf,gm,sjzt,shzt,fkzt,hpsj,pthp,ptdd,twhp;
    /**
     * Image buttons whose enabled state and grey filter are set from the order's is_status and
     * is_allege values on each reload.
     */
    private ImageView czrw,ssrw,qxrw,kf_img,img;//操作任务  申诉任务  取消任务
    /**
     * Both are read from the launching intent at the start of every initData. The handlers that
     * use id rather than res work before the first reply arrives.
     */
    private String id,tasktype;
    private LinearLayout lxdj,pl,ll_img,ll_wl_img;
    /**
     * Filled only by the info response in initData. The click handlers below read it, so they do
     * nothing until that response has arrived.
     */
    private TbrwRes res;
    /**
     * Kept so a reload or onDestroy can cancel the running countdown before another one writes to
     * djs.
     */
    private CountDownTimer timer;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_teb_rw_qr;
    }

    @Override
    protected void initView() {
        ptdd = findViewById(R.id.ptdd);
        shzt = findViewById(R.id.shzt);
        fkzt = findViewById(R.id.fkzt);
        sjzt = findViewById(R.id.sjzt);
        ll_img = findViewById(R.id.ll_img);
        ll_wl_img = findViewById(R.id.ll_wl_img);
        xg = findViewById(R.id.xg);
        // Changing the order number uses the id field, not res, so this works even before the info
        // reply has arrived.
        xg.setOnClickListener(new View.OnClickListener() {  //修改单号
            @Override
            public void onClick(View view) {
                // The dialog starts empty. The typed text, passed to onConfirm as content1,
                // becomes the store_sn parameter.
                new InputDialog.Builder(TebRwQrActivity.this)
                        .setTitle("修改订单号")
                        .setContent("")
                        // 确定按钮文本
                        .setConfirm("确定")
                        .setCancel("取消")
                        // 点击事件回调
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog, String content1) {


                                //修改淘宝订单号
                                String url = Authority.URL + "m=User&c=TaskOrder&a=SaveAlipaySn";
                                // Sends the same fixed client parameters as the other requests,
                                // plus the entered number and the intent's order id. The loader
                                // ties a progress display to this screen.
                                RestClient.builder()
                                        .url(url)
                                        .loader(TebRwQrActivity.this)
                                        .params("openid", 1)
                                        .params("openid_type", "android")
                                        .params("moblie_edition", 1.0)
                                        .params("key", Authority.key())
                                        .params("order_type", 1)
                                        .params("store_sn", content1)
                                        .params("id", id)
                                        .success(new ISuccess() {
                                            @Override
                                            public void onSuccess(String response) {
                                                LogUtil.e("修改淘宝订单号----"+response.toString());
                                                XgtbhRes res = new Gson().fromJson(response,XgtbhRes.class);
                                                // Success here means is_login and status are both 1.
                                                // Either way the server's err text is shown, and
                                                // only success triggers a reload to show the new
                                                // number.
                                                if (res.getIs_login() == 1 && res.getStatus() == 1){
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

                            @Override
                            public void onCancel(Dialog dialog) {

                            }

                        })
                        .show();
            }
        });
        lxdj = findViewById(R.id.lxdj);
        // Opens the chat with this order's user id and its merchant id as the peer, both taken
        // from the last info reply.
        lxdj.setOnClickListener(new View.OnClickListener() { //联系店家
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(TebRwQrActivity.this,ChatActivity.class);
                intent.putExtra("user_id",res.getArr().getInfo().getUser_id());
                intent.putExtra("to_id",res.getArr().getInfo().getMerchant_id());
                startActivity(intent);
            }
        });
        haop = findViewById(R.id.haop); //好评
        haop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                // Asks for confirmation first. The confirm button is labelled as received and
                // leads to the review screen, while cancel only closes the dialog.
                new MessageDialog.Builder(TebRwQrActivity.this)
                        .setTitle("您确定该订单的快递已签收吗？")
                        .setMessage("务必确认物流信息已显示签收，且距离付款时间至少3天")
                        .setConfirm("已签收")
                        .setCancel("未签收")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                // Passes the order id from the reply and the same tasktype, so the
                                // next screen can address the same endpoint variant.
                                Intent intent = new Intent(TebRwQrActivity.this,Pj1Activity.class);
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

        zt = findViewById(R.id.zt); //状态
        djs = findViewById(R.id.djs);  //倒计时
        sjid = findViewById(R.id.sjid);  //商家ID
        img = findViewById(R.id.img);  //商家图片
        zf = findViewById(R.id.zf);  //商家支付
        gm = findViewById(R.id.gm);  //商家购买
        kf_img = findViewById(R.id.kf_img); //客服图片

        jstime = findViewById(R.id.jstime);  //接手时间
        rwbh = findViewById(R.id.rwbh);  //任务编号
        xdmh = findViewById(R.id.xdmh);  //下单买号
        zfje = findViewById(R.id.zfje);  //支付金额
        jszt = findViewById(R.id.jszt);  //接手状态
        copy = findViewById(R.id.copy);  //复制
        // Copies the order's task_sn from the last reply, not the text shown in the views, to the
        // system clipboard.
        copy.setOnClickListener(new View.OnClickListener() {  // 复制任务编号
            @Override
            public void onClick(View view) {

                if (res == null) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", res.getArr().getInfo().getTask_sn()));
                ToastUtils.show("复制成功");

            }
        });
        rwzt = findViewById(R.id.rwzt);  //任务状态
        wctime = findViewById(R.id.wctime);  //完成时间
        rwyj = findViewById(R.id.rwyj);  //任务佣金
        tbddbh = findViewById(R.id.tbddbh);  //淘宝订单编号
        tjsj = findViewById(R.id.tjsj);  //提交时间
        qrsj = findViewById(R.id.qrsj);  //确认时间
        fkje = findViewById(R.id.fkje);  //返款金额
        fkfs = findViewById(R.id.fkfs);  //付款方式
        fkzh = findViewById(R.id.fkzh);  //付款账号
        hpsj = findViewById(R.id.hpsj);  //好评时间
        pthp = findViewById(R.id.pthp);  //平台好评
        twhp = findViewById(R.id.twhp);  //图文好评

        czrw = findViewById(R.id.czrw); //操作任务
        // Opens the task operation screen with the order id and its is_status. This screen then
        // finishes, so going back will not return here.
        czrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                Intent intent = new Intent(TebRwQrActivity.this,CzrwActivity.class);
                intent.putExtra("id",res.getArr().getInfo().getId());
                intent.putExtra("status",res.getArr().getInfo().getIs_status());
                intent.putExtra("tasktype",tasktype);
                startActivity(intent);
                finish();

            }
        });
        ssrw = findViewById(R.id.ssrw);//申诉任务
        ssrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                // An appeal can be started only while is_allege is "0". Any other value points the
                // user to the appeal centre with a toast.
                if (res.getArr().getInfo().getIs_allege().equals("0")){
                    Intent intent = new Intent(TebRwQrActivity.this,SsrwActivity.class);
                    intent.putExtra("id",res.getArr().getInfo().getId());
                    startActivity(intent);
                }else {
                    ToastUtils.show("请去申诉中心处理~");
                }


            }
        });
        qxrw = findViewById(R.id.qxrw);//取消任务
        qxrw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel and comment use the intent's id directly, so they do not wait for the
                // info reply.
                Intent intent = new Intent(TebRwQrActivity.this,QxrwActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        pl = findViewById(R.id.pl); //评论
        pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TebRwQrActivity.this,PjActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        cfk = findViewById(R.id.cfk); //催返款
        // Prompting for a refund posts without a loader. A success reply (is_login and status both
        // 1) reloads the screen, which may change cfk's enabled state.
        cfk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = Authority.URL+"m=User&c=TaskOrder&a=PromptReturnChat";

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
                                LogUtil.e("催返款---" + response.toString());
                                CfkRes res = new Gson().fromJson(response,CfkRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1){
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

    /**
     * Returns the hours, minutes and seconds left after whole days are dropped, with no zero
     * padding. For example, 90061000 ms is 1 day plus 3661000 ms, giving hour 1, then 61000 ms
     * giving min 1, then 1000 ms giving sec 1, so the result is "1:1:1".
     */
    public String formatTime(long useTime) {
        // 去掉整天数
        long curTime = useTime;
        // Integer division truncates to whole days, so multiplying back and subtracting leaves
        // only the remainder under 86400000 ms.
        curTime = curTime - curTime / 1000 / 60 / 60 / 24 * 1000 * 60 * 60 * 24;
        // 根据传入的毫秒数,计算出小时数
        long hour = curTime / 1000 / 60 / 60;
        curTime = curTime - hour * 1000 * 60 * 60;
        // 计算出分钟数
        long min = curTime / 1000 / 60;
        curTime = curTime - min * 1000 * 60;
        // 计算秒数
        long sec = curTime / 1000;
        return hour + ":" + min + ":" + sec;
    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tasktype = intent.getStringExtra("tasktype");



        // tasktype is appended directly to the controller name, so the same screen can read
        // different task order variants.
        String url = Authority.URL+"m=User&c=TaskOrder"+tasktype+"&a=info";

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
                        // The reply can arrive after the activity has been destroyed. Returning
                        // here avoids touching its views and starting a timer that nobody cancels.
                        if (isDestroyed()) {
                            return;
                        }
                        LUtil.e("特别任务---" + response.toString());
                        Gson gson = new Gson();
                        TbrwRes tbrw = gson.fromJson(response,TbrwRes.class);
                        // Unlike the action requests, which expect 1 and 1, this info reply counts
                        // as usable only when is_login and status are both 0. In every other case
                        // only the err text is shown and res keeps its earlier value.
                        if (tbrw.getIs_login() == 0 && tbrw.getStatus() == 0){
                                res = tbrw;
                                zt.setText("任务状态:" + res.getArr().getInfo().getStatus_str());//任务状态

                                // Each reload creates a new timer, so the old one is cancelled
                                // first. Otherwise two timers would overwrite djs with different
                                // values.
                                if (timer != null) {
                                    timer.cancel();
                                }
                                // expire_time is taken as seconds and multiplied by 1000 for the
                                // millisecond total, ticking once a second. For example, 3600
                                // gives 3600000 ms, and djs then counts down from about 0:59:59.
                                timer = new CountDownTimer(res.getArr().getInfo().getExpire_time()*1000,1000) {
                                    @Override
                                    public void onTick(long l) {

                                        djs.setText("提交倒计时: "+formatTime(l));
                                    }

                                    @Override
                                    public void onFinish() {
                                        djs.setText("提交倒计时 :"+"00:00");
                                    }
                                }.start();



                                // Only the first payment image is shown, and the emptiness check
                                // avoids get(0) on an empty list.
                                if (!res.getArr().getInfo().getPay_img().isEmpty()){
                                    Glide.with(TebRwQrActivity.this).load(res.getArr().getInfo().getPay_img().get(0)).into(kf_img);
                                }


                                pthp.setText(res.getArr().getInfo().getAppraise_type_status_text());//平台好评 淘宝好评
                                ptdd.setText(res.getArr().getInfo().getOrder_type_text());  //平台订单 淘宝订单  拼多多订单...
                                sjid.setText("商家ID ："+res.getArr().getInfo().getMerchant_id()); //商家ID
                                Glide.with(TebRwQrActivity.this).load(res.getArr().getInfo().getShop_cover()).into(img); //商家图片
                                zf.setText("需支付"+res.getArr().getInfo().getMake_price()+" 元"); //需支付费用
                                gm.setText("需购买"+res.getArr().getInfo().getEach_order_num()+" 件"); //需购买件数
                                sjzt.setText(res.getArr().getInfo().getStore_ok_type_text());//商家状态
                                shzt.setText(res.getArr().getInfo().getAppraise_type_text()); //审核状态
                                jstime.setText("接手时间："+res.getArr().getInfo().getCreate_time());//接手时间


                                rwbh.setText("任务编号："+res.getArr().getInfo().getOrder_sn()); //任务编号
                                xdmh.setText("下单买号："+res.getArr().getInfo().getAlipay_account()); //下单买号
                                zfje.setText("支付金额："+res.getArr().getInfo().getUser_pay_number());
                                jszt.setText(res.getArr().getInfo().getTake_over());//接手状态
                                fkzt.setText(res.getArr().getInfo().getOrder_pay_type_text());//付款状态
                                rwzt.setText(res.getArr().getInfo().getOrder_ok_type_text());//任务状态
                                wctime.setText("完成时间:"+res.getArr().getInfo().getCommission_time());//完成时间
                                rwyj.setText("任务佣金:"+res.getArr().getInfo().getUser_brokerage()+"元");//任务佣金

                                // This sets only the label. The enabled flag set here is
                                // overwritten just below, so whether the button works depends
                                // solely on is_status.
                                if (res.getArr().getInfo().getCommission_time() != null){
                                    haop.setText("已收货");
                                    haop.setEnabled(false);
                                }else {
                                    haop.setText("确认收货");
                                    haop.setEnabled(true);
                                }

                                // Confirming receipt is possible only when is_status is "6". The
                                // background drawable shows the difference.
                                if (res.getArr().getInfo().getIs_status().equals("6")){
                                    haop.setEnabled(true);
                                    haop.setBackgroundResource(R.drawable.text_bk);
                                }else {
                                    haop.setEnabled(false);
                                    haop.setBackgroundResource(R.drawable.text_bk_nor);
                                }



                                tbddbh.setText(res.getArr().getInfo().getTaobao_sn());//淘宝订单号
                                tjsj.setText(res.getArr().getInfo().getPay_time()); //提交时间
                                qrsj.setText(res.getArr().getInfo().getRefund_time()); //确认时间
                                fkje.setText(res.getArr().getInfo().getRefund_number());//返款金额
                                hpsj.setText(res.getArr().getInfo().getAppraise_time()); //好评时间

                                // For the platform refund type, the type text is shown together
                                // with a fixed platform-account label. Otherwise the refund bank
                                // and card are shown. In both cases an empty refund_time leaves
                                // the account line blank.
                                if (res.getArr().getInfo().getRefund_type().equals("平台返款")){
                                    fkfs.setText(res.getArr().getInfo().getRefund_type()); //付款方式
                                    if (!res.getArr().getInfo().getRefund_time().isEmpty()){
                                        fkzh.setText("平台本金账户");
                                    }else {
                                        fkzh.setText("");
                                    }

                                }else {
                                    fkfs.setText(res.getArr().getInfo().getRefund_bank());//付款方式
                                    if (!res.getArr().getInfo().getRefund_time().isEmpty()){
                                        fkzh.setText(res.getArr().getInfo().getRefund_card());//付款账号
                                    }else {
                                        fkzh.setText("");
                                    }

                                }




                                // The operate-task button works only while is_status is "1".
                                // Otherwise it is disabled and a zero-saturation colour matrix
                                // draws its image without colour.
                                if (res.getArr().getInfo().getIs_status().equals("1")){
                                    czrw.setEnabled(true);
                                }else {
                                    czrw.setEnabled(false);
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                    czrw.setColorFilter(grayColorFilter);
                                }

                                // The same greying is used for appeals, which are allowed only
                                // while is_allege is "0".
                                if (res.getArr().getInfo().getIs_allege().equals("0")){
                                    ssrw.setEnabled(true);
                                }else {
                                    ssrw.setEnabled(false);
                                    ColorMatrix cm = new ColorMatrix();
                                    cm.setSaturation(0);
                                    ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                                    ssrw.setColorFilter(grayColorFilter);
                                }

                                // "0" disables the prompt-refund text with one colour, and "1"
                                // enables it with another. Any other value leaves the state from
                                // the previous reload unchanged.
                                if (res.getArr().getInfo().getPrompt_return_type().equals("0")){
                                    cfk.setEnabled(false);
                                    cfk.setTextColor(Color.parseColor("#ffcbcccf"));
                                }else if (res.getArr().getInfo().getPrompt_return_type().equals("1")){
                                    cfk.setTextColor(Color.parseColor("#ffa46fc1"));
                                    cfk.setEnabled(true);
                                }
                                if (res.getArr().getInfo().getRemain_limit_type().equals("1")){


                                }else if (res.getArr().getInfo().getRemain_limit_type().equals("2")){
                                }



                        }else {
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

        initData();
    }

    @Override
    protected void onDestroy() {
        // The timer is stopped before the activity is torn down so its ticks no longer reach djs.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getTitleBarId() {
        return R.id.teb_rw_qr_title;
    }
}

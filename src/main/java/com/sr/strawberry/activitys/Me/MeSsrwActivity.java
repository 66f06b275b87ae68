/*
 * Shows one appeal for the task whose id arrives in the launching intent, and lets the user act on
 * it. initData posts that id to the Representations endpoint and stores the parsed result in res.
 * From res it labels btn_signup, fills the task fields, images and message list, and sets which
 * buttons are enabled. Listeners in initView read res or id: some send the id to another endpoint
 * and then reload through initData or close the screen, and others open a follow-up screen.
 * initData runs again on every onResume, and onDestroy cancels the OkGo request tagged with this
 * activity.
 */
package com.sr.strawberry.activitys.Me;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.BaseApplication;
import com.sr.strawberry.Dialog.MessageDialog;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.BxzlRes;
import com.sr.strawberry.bean.renwu.HhssRes;
import com.sr.strawberry.bean.wode.MessrwRes;
import com.sr.strawberry.commListview.CommonAdapter;
import com.sr.strawberry.commListview.ViewHolder;
import com.sr.strawberry.commListview.WrapContentListView;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.utils.GlideLoadUtils;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MeSsrwActivity extends CommonActivity {
    private TextView ywj,ss,sj,zt,rwbh,qqhao,copy,txnr,leixing;
    private ImageView tupian,lx_img;
    private LinearLayout ll_bh,ll_qq,ll_hh;
    private Button btn_signup,hhss,wjss,sqpt;
    /**
     * Read from the intent extra "id" each time initData runs. It is sent with every request and
     * passed to the follow-up screens.
     */
    private String id;
    /**
     * Latest parsed detail response. It is null until the first detail request returns and is
     * replaced on every reload, even when that reload reports failure.
     */
    private MessrwRes res;
    /**
     * Result of the last cancel-related request, read only inside those requests' callbacks.
     */
    private BxzlRes bxzlres;
    private View xian;
    private WrapContentListView listView;
    private TextView xs_time;

    @Override
    protected void initView() {
        ywj=(TextView)findViewById(R.id.ywj);
        ss=(TextView)findViewById(R.id.ss);
        sj=(TextView)findViewById(R.id.sj);
        zt=(TextView)findViewById(R.id.zt);
        ll_bh=(LinearLayout)findViewById(R.id.ll_bh);
        ll_qq=(LinearLayout)findViewById(R.id.ll_qq);
        ll_hh=(LinearLayout)findViewById(R.id.ll_hh);
        xian=(View)findViewById(R.id.xian);
        lx_img = (ImageView)findViewById(R.id.lx_img);

        btn_signup=(Button)findViewById(R.id.btn_signup);
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // res is filled asynchronously, so a tap before the first response does nothing.
                if (res == null) {
                    return;
                }
                // The same three intervene cases that initData uses to label this button pick the
                // action. is_repeal "1" with type 1 posts to Representations_repeal, is_repeal "1"
                // with type 0 posts to Representations_repeal_ok, and anything else opens the
                // cancel screen.
                if (res.getArr().getIntervene().getIs_repeal().equals("1") &&res.getArr().getIntervene().getIs_repeal_type()==1){
                    String url= Authority.URL+"m=User&c=Representations&a=Representations_repeal";
                    // Every request in this file sends the same fixed openid, openid_type and
                    // moblie_edition values, plus Authority.key() and the task id.
                    RestClient.builder()
                            .url(url)
                            .params("openid",1 )
                            .params("openid_type","android" )
                            .params("moblie_edition",1.0 )
                            .params("key", Authority.key())
                            .params("id",id )
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("不想做了---"+response.toString());
                                    Gson gson = new Gson();
                                    bxzlres=gson.fromJson(response, BxzlRes.class);
                                    // For this request, success means is_login 1 and status 0.
                                    // Success reloads through initData so the button label and
                                    // states follow the new intervene state, and either way the
                                    // server's err text is shown.
                                    if (bxzlres.getIs_login()==1&&bxzlres.getStatus()==0){
                                        ToastUtils.show(bxzlres.getErr());
                                        initData();
                                    } else {
                                        ToastUtils.show(bxzlres.getErr());
                                    }
                                }
                            }).build().post();
                } else if (res.getArr().getIntervene().getIs_repeal().equals("1") &&res.getArr().getIntervene().getIs_repeal_type()==0){
                    String url= Authority.URL+"m=User&c=Representations&a=Representations_repeal_ok";
                    RestClient.builder()
                            .url(url)
                            .params("openid",1 )
                            .params("openid_type","android" )
                            .params("moblie_edition",1.0 )
                            .params("key", Authority.key())
                            .params("id",id )
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("不想做了---"+response.toString());
                                    Gson gson = new Gson();
                                    bxzlres=gson.fromJson(response, BxzlRes.class);
                                    // Unlike the withdraw branch, this request counts status 1 as
                                    // success before reloading.
                                    if (bxzlres.getIs_login()==1&&bxzlres.getStatus()==1){
                                        ToastUtils.show(bxzlres.getErr());
                                        initData();
                                    } else {
                                        ToastUtils.show(bxzlres.getErr());
                                    }
                                }
                            }).build().post();
                }else {
                    // The cancel request itself is made on MeQxrwActivity. Coming back here
                    // triggers onResume, which reloads the details.
                    Intent intent=new Intent(MeSsrwActivity.this,MeQxrwActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }

            }
        });
        rwbh=(TextView)findViewById(R.id.rwbh);
        qqhao=(TextView)findViewById(R.id.qqhao);
        tupian=(ImageView)findViewById(R.id.tupian);
        copy=(TextView)findViewById(R.id.copy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (res == null) {
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the task's order_sn from res as plain text. It runs only after the null
                // guard, so a response must have arrived first.
                ClipData clipData = ClipData.newPlainText("Label", res.getArr().getInfo().getOrder_sn());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.show("复制成功");
            }
        });

        hhss=(Button)findViewById(R.id.hhss);
        hhss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens HhssActivity with only the id and does not need res.
                Intent intent =new Intent(MeSsrwActivity.this,HhssActivity.class);
                intent.putExtra("id",id);
                startActivity(intent);
            }
        });
        wjss=(Button)findViewById(R.id.wjss);
        wjss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the appeal. On success the screen closes with finish() instead of
                // reloading.
                String url= Authority.URL+"m=User&c=Representations&a=Representations_end";
                RestClient.builder()
                        .url(url)
                        .params("openid",1 )
                        .params("openid_type","android" )
                        .params("moblie_edition",1.0 )
                        .params("key", Authority.key())
                        .params("id",id )
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("完结申诉---"+response.toString());
                                // This local res shadows the field, so the detail response stays
                                // untouched.
                                HhssRes res=new Gson().fromJson(response, HhssRes.class);
                                if (res.getIs_login()==1&&res.getStatus()==1) {
                                    ToastUtils.show(res.getErr());
                                    finish();
                                } else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        }).build().post();
            }
        });
        sqpt=(Button)findViewById(R.id.sqpt);
        sqpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The platform request is sent only from onConfirm, and cancelling the dialog
                // sends nothing.
                new MessageDialog.Builder(MeSsrwActivity.this)
                        .setMessage("申诉时间满6个小时后可申请平台介入处理，确定要申请平台介入吗？")
                        .setConfirm("确定")
                        .setCancel("取消")
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                                String url = Authority.URL + "m=User&c=Representations&a=Representations_apply";
                                RestClient.builder()
                                        .url(url)
                                        .params("openid", 1)
                                        .params("openid_type", "android")
                                        .params("moblie_edition", 1.0)
                                        .params("key", Authority.key())
                                        .params("id", id)
                                        .success(new ISuccess() {
                                            @Override
                                            public void onSuccess(String response) {
                                                LogUtil.e("申请平台介入---" + response.toString());
                                                HhssRes res = new Gson().fromJson(response, HhssRes.class);
                                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                                    ToastUtils.show(res.getErr());
                                                    finish();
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
        txnr=(TextView)findViewById(R.id.txnr);
        leixing=(TextView)findViewById(R.id.leixing);
        listView=(WrapContentListView)findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        id=getIntent().getStringExtra("id");
        // tag(this) lets onDestroy cancel this request if the screen closes before it returns.
        OkGo.post(Authority.URL+"m=User&c=Representations&a=Representations")
                .tag(this)
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .params("id",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String response, Call call, Response response1) {
                        LogUtil.e("申诉任务----" + response.toString());
                        Gson gson = new Gson();
                        // res is assigned before the status check, so the click handlers also see
                        // a failed response.
                        res=gson.fromJson(response, MessrwRes.class);
                        if (res.getIs_login()== 1 && res.getStatus() == 1) {
                            if (res.getArr().getIntervene().getIs_repeal().equals("1")&&res.getArr().getIntervene().getIs_repeal_type()==1){
                                btn_signup.setText("我点错了,取消申请,继续完成任务");
                                btn_signup.setBackgroundResource(R.drawable.btn_shape_dc);
                            }else if (res.getArr().getIntervene().getIs_repeal().equals("1")&&res.getArr().getIntervene().getIs_repeal_type()==0){
                                btn_signup.setText("同意商家申请,取消这个任务");
                                btn_signup.setBackgroundResource(R.drawable.btn_shape_dc);
                            }else {
                                btn_signup.setText("我不想做了，申请取消这个任务");
                                btn_signup.setBackgroundResource(R.drawable.btn_shape2);
                            }
                            rwbh.setText(res.getArr().getInfo().getOrder_sn());
                            qqhao.setText(res.getArr().getInfo().getQq());
                            // Only the first intervene image is shown. With an empty list, lx_img
                            // keeps whatever it showed before.
                            if (!res.getArr().getIntervene().getImg().isEmpty()){
                                Glide.with(MeSsrwActivity.this)
                                        .load(res.getArr().getIntervene().getImg().get(0))
                                        .into(lx_img);
                            }
                            // Loads the task image into tupian, with a default picture passed to
                            // GlideLoadUtils.
                            GlideLoadUtils.getInstance().glideLoad(MeSsrwActivity.this,res.getArr().getInfo().getImg(),tupian,R.mipmap.sobot_icon_consulting_default_pic);
                            txnr.setText(res.getArr().getIntervene().getAdd_time());
                            // Builds one line from the intervene type_str and msg, for example
                            // "类型: [A]    原因:B".
                            leixing.setText("类型: ["+res.getArr().getIntervene().getType_str()+"]    原因:"+res.getArr().getIntervene().getMsg());
                            // A new adapter over msg_list_arr is set on each successful load, with
                            // item_xscl as the row layout.
                            listView.setAdapter(new CommonAdapter<MessrwRes.ArrBean.MsgListArrBean>(BaseApplication.getContext(), res.getArr().getMsg_list_arr(), R.layout.item_xscl) {
                                @Override
                                public void convert(ViewHolder helper, MessrwRes.ArrBean.MsgListArrBean item) {
                                    helper.setText(R.id.xs_time, item.getTime());
                                    // Joins the message type and text with two spaces, for example
                                    // "X  hello".
                                    helper.setText(R.id.xs_ssr, item.getType()+"  "+item.getMsg());
                                    ImageView imageView2 =helper.getView(R.id.xs_img);
                                    // A reused row drops its earlier image, so a row without images shows none.
                                    Glide.clear(imageView2);
                                    for (int i=0;i<item.getImg().size();i++){
                                        Glide.with(MeSsrwActivity.this)
                                                .load(item.getImg().get(0))
                                                .into(imageView2);
                                    }

                                }
                            });
                            // All three appeal buttons are enabled first, then is_status adjusts
                            // them. When is_status is "1", ywj turns black, ll_hh is hidden, and
                            // btn_signup, hhss and sqpt are disabled while wjss stays enabled. Any
                            // other is_status enables them, greys ywj and shows ll_hh.
                            hhss.setEnabled(true);
                            wjss.setEnabled(true);
                            sqpt.setEnabled(true);
                            if (res.getArr().getInfo().getIs_status().equals("1")) {
                                ywj.setTextColor(0xff000000);
                                ll_hh.setVisibility(View.GONE);
                                btn_signup.setEnabled(false);
                                hhss.setEnabled(false);
                                sqpt.setEnabled(false);
                            }else {
                                btn_signup.setEnabled(true);
                                hhss.setEnabled(true);
                                sqpt.setEnabled(true);
                                ywj.setTextColor(Color.parseColor("#ff686868"));
                                ll_hh.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // On failure the err text is shown and hhss, wjss and sqpt are
                            // disabled. btn_signup keeps its previous enabled state and label.
                            ToastUtils.show(res.getErr());
                            hhss.setEnabled(false);
                            wjss.setEnabled(false);
                            sqpt.setEnabled(false);
                        }

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from HhssActivity or
        // MeQxrwActivity.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Pending OkGo requests tagged with this activity are cancelled before super.onDestroy.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_ssrw;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.me_ssrw_title;
    }
}

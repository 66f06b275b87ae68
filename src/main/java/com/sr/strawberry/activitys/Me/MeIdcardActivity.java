/*
 * Loads the user's ID-card verification record when the screen starts and fills in the status
 * text, name and front image. When the status text equals "审核未通过", it also shows the newest
 * failure reason in red. It reveals a button that hands over to ShenfzActivity for resubmission.
 * Both the reason text and that button are made visible only in that rejected case.
 */
package com.sr.strawberry.activitys.Me;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.sr.strawberry.R;
import com.sr.strawberry.activitys.TaskHall.ShenfzActivity;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.SfzXxRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.utils.LogUtil;

import okhttp3.Call;
import okhttp3.Response;

public class MeIdcardActivity extends CommonActivity {

    private TextView shzt;
    private TextView name;
    private ImageView zhaop;
    private Button cxsr;
    private TextView wtg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_idcard;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void initView() {
        shzt = (TextView) findViewById( R.id.shzt );
        name = (TextView) findViewById( R.id.name );
        zhaop = (ImageView) findViewById( R.id.zhaop );
        cxsr = (Button) findViewById( R.id.cxsr );
        wtg = (TextView) findViewById( R.id.wtg );

        cxsr.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to ShenfzActivity through the CommonActivity helper so the user can submit
                // the ID card again.
                startActivityFinish(ShenfzActivity.class);
            }
        } );
    }

    @Override
    protected void initData() {
        final String url = Authority.URL + "m=User&c=NewbieTask&a=idcard_type";
        OkGo.<String>post( url )
                .params("openid",1)
                .params("openid_type","android")
                .params("moblie_edition",1.0)
                .params("key", Authority.key())
                .execute( new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response can arrive after the user has left. Glide.with throws on a
                        // destroyed activity, and views would be updated for nothing, so it
                        // returns early.
                        if (isDestroyed()) {
                            return;
                        }
                        LogUtil.e("身份证信息---"+s.toString());
                        SfzXxRes res = new Gson().fromJson(s, SfzXxRes.class);
                        // The record is shown only when both is_login and status are 1. Otherwise
                        // the views keep their layout defaults and nothing is reported.
                        if (res.getIs_login()==1 && res.getStatus() == 1){
                            // A null info object means no record exists, and no fields are set.
                            if (res.getArr().getInfo() != null){
                                shzt.setText( res.getArr().getInfo().getIs_status_text());
                                name.setText( res.getArr().getInfo().getName());
                                Glide.with( MeIdcardActivity.this ).load(res.getArr().getInfo().getFornt_img()).into(zhaop);
                            }
                            // The literal is placed first so a null status text compares as false
                            // instead of throwing.
                            if (res.getArr().getInfo() != null
                                    && "审核未通过".equals( res.getArr().getInfo().getIs_status_text() )){
                               wtg.setVisibility( View.VISIBLE );
                               cxsr.setVisibility( View.VISIBLE );
                               // Index of the last element, so the newest reason is shown: three
                               // messages give index 2. This branch assumes the rejected record
                               // carries at least one failure message.
                               int opjson = res.getArr().getFailed_msg().size()-1;  //json数组的下标
                               wtg.setText( "审核未通过原因: " +res.getArr().getFailed_msg().get(opjson).getMsg() );
                               wtg.setTextColor( Color.parseColor("#ffe51c23") );
                            }
                        }
                    }
                });
    }
}

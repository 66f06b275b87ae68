/*
 * Shows the phone number from the launching intent and runs a two-step code check before opening
 * NewYhmActivity. The countdown button asks the server to send a code, and the next-step button
 * submits the code the user typed. Both buttons post to the same SaveMyName action with the same
 * identity params. They differ only by post_type, old_code or old_code_verification, and the
 * second also sends the code.
 */
package com.sr.strawberry.activitys.Me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.XybRes;
import com.sr.strawberry.bean.wode.YzmRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.CountdownView;
import com.sr.strawberry.utils.LogUtil;

public class YhmXgActivity extends CommonActivity {
    private TextView phone;
    private EditText yzm;
    private CountdownView btn_mobile_send;
    private Button xyb;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yhm_xg;
    }

    @Override
    protected void initView() {
        phone = (TextView) findViewById(R.id.phone);
        yzm = (EditText) findViewById(R.id.yzm);
        btn_mobile_send = (CountdownView) findViewById(R.id.btn_mobile_send);
        // The send request carries no code. The reply's err text is toasted whether or not
        // is_login and status are both 1, so the user always sees the server's own message.
        btn_mobile_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发送验证码
                String uploaded_URL=Authority.URL+"m=User&c=UserInfo&a=SaveMyName";
                RestClient.builder()
                        .url(uploaded_URL)
                        .loader(YhmXgActivity.this)
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .params("post_type","old_code")
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("发送验证码---"+response.toString());
                                Gson gson=new Gson();
                                YzmRes res=gson.fromJson(response,YzmRes.class);
                                if(res.getIs_login()==1&&res.getStatus()==1){
                                    ToastUtils.show(res.getErr());
                                }else {
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        })
                        .build()
                        .post();


            }
        });

        xyb = (Button) findViewById(R.id.xyb);//下一步
        xyb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uploaded_URL=Authority.URL+"m=User&c=UserInfo&a=SaveMyName";
                RestClient.builder()
                        .url(uploaded_URL)
                        .loader(YhmXgActivity.this)
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key", Authority.key())
                        .params("post_type","old_code_verification")
                        .params("code",yzm.getText().toString())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("下一步----"+response.toString());
                                Gson gson=new Gson();
                                XybRes res=gson.fromJson(response,XybRes.class);
                                // A toast appears only when the check fails. On success the user
                                // gets no message, and the next screen follows a moment later.
                                if(res.getIs_login()==1&&res.getStatus()==1){
                                    // The switch is posted to Latte's shared handler with a 1000
                                    // ms delay. startActivityFinish then opens NewYhmActivity from
                                    // this activity.
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivityFinish(NewYhmActivity.class);
                                        }
                                    },1000);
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
        // The number comes only from the intent's "phone" extra. If the extra is absent,
        // getStringExtra returns null and the TextView shows empty text.
        String tel_num=getIntent().getStringExtra("phone");
        phone.setText(tel_num);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

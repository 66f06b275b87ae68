/*
 * Changes the user name through two requests to the same SaveMyName endpoint, told apart by
 * post_type. The countdown button sends post_type new_code with the new name in the phone field to
 * request a verification code. The submit button sends post_type ok_this with that name, the typed
 * code and the password. A successful submit closes the screen after a one-second delay on Latte's
 * handler, and any failure shows the server's err text.
 */
package com.sr.strawberry.activitys.Me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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

/**
 * Description:修改新的用户名
 */

public class NewYhmActivity extends CommonActivity {

    private EditText new_phone;
    private EditText yzm;
    private EditText pwd;
    private CountdownView btn_mobile_send;
    private Button tj;

    @Override
    protected void initView() {
        new_phone = (EditText) findViewById(R.id.new_phone);
        yzm = (EditText) findViewById(R.id.yzm);
        pwd = (EditText) findViewById(R.id.pwd);
        btn_mobile_send = (CountdownView) findViewById(R.id.btn_mobile_send);
        btn_mobile_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name stops the request. A toast asks for the name, and the button is
                // disabled and reset through resetState.
                if (new_phone.getText().toString().isEmpty()){
                    ToastUtils.show("请输入新的用户名");
                    btn_mobile_send.setEnabled(false);
                    btn_mobile_send.resetState();
                }else {
                    String url = Authority.URL + "m=User&c=UserInfo&a=SaveMyName";
                    RestClient.builder()
                            .url(url)
                            .loader(NewYhmActivity.this)
                            .params("openid",1)
                            .params("openid_type","android")
                            .params("moblie_edition",1.0)
                            .params("key",Authority.key())
                            .params("post_type","new_code")
                            .params("phone",new_phone.getText().toString())
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("发送验证码---" + response.toString());
                                    Gson gson = new Gson();
                                    YzmRes res = gson.fromJson(response, YzmRes.class);
                                    // Both branches toast res.getErr(), so the server's message is
                                    // shown whether or not the code was sent.
                                    if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                        ToastUtils.show(res.getErr());
                                    } else {
                                        ToastUtils.show(res.getErr());
                                    }
                                }
                            }).build().post();
                }
            }
        });
        tj = (Button) findViewById(R.id.tj);
        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same endpoint as the code request; post_type ok_this selects the submit step.
                String url = Authority.URL + "m=User&c=UserInfo&a=SaveMyName";
                RestClient.builder()
                        .url(url)
                        .loader(NewYhmActivity.this)
                        .params("openid",1)
                        .params("openid_type","android")
                        .params("moblie_edition",1.0)
                        .params("key",Authority.key())
                        .params("post_type","ok_this")
                        .params("phone",new_phone.getText().toString())
                        .params("code",yzm.getText().toString())
                        .params("pwd",pwd.getText().toString())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.e("提交----"+response.toString());
                                Gson gson = new Gson();
                                XybRes res = gson.fromJson(response, XybRes.class);
                                if (res.getIs_login() == 1 && res.getStatus() == 1) {
                                    // finish is deferred by 1000 ms through the shared handler
                                    // instead of being called at once.
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    },1000);
                                } else {
                                    // On failure the screen stays open and shows the err message.
                                    ToastUtils.show(res.getErr());
                                }
                            }
                        }).build().post();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_yhm;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

/*
 * Changes the user's password. Once the old, new and confirmation fields all hold text, a tap on
 * save posts them to the SavePwd endpoint and parses the JSON reply into XgmmRes. A reply with
 * is_login and status both at 1 shows the server's message and closes the screen a second later.
 * Any other reply only shows the message. Empty fields stop the request before any network call.
 */
package com.sr.strawberry.activitys.Me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.wode.XgmmRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

public class PwdxgActivity extends CommonActivity {
    /**
     * Save button; its click handler in initView is the only place the password request is built.
     */
    private Button baocun;
    private EditText oldpwd;
    private EditText newpwd;
    private EditText qr_newpwd;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        oldpwd=findViewById(R.id.oldpwd);
        newpwd=findViewById(R.id.newpwd);
        qr_newpwd=findViewById(R.id.qr_newpwd);
        baocun=findViewById(R.id.baocun);
        baocun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked here, so a field of spaces passes. The new password
                // and its confirmation go to the server as entered and are not compared on this
                // side.
                if (!oldpwd.getText().toString().isEmpty()&&!newpwd.getText().toString().isEmpty()&&!qr_newpwd.getText().toString().isEmpty()){
                    String url=Authority.URL+"m=User&c=UserInfo&a=SavePwd";
                    // The loader is tied to this activity. The fixed openid, openid_type,
                    // moblie_edition and key fields are the same four that every request screen
                    // here sends.
                    RestClient.builder().url(url)
                            .loader(PwdxgActivity.this)
                            .params("openid",1)
                            .params("openid_type","android")
                            .params("moblie_edition",1.0)
                            .params("key",Authority.key())
                            .params("pwd",oldpwd.getText().toString())
                            .params("password",newpwd.getText().toString())
                            .params("password2",qr_newpwd.getText().toString())
                            .success(new ISuccess() {
                                @Override
                                public void onSuccess(String response) {
                                    LogUtil.e("修改密码---"+response.toString());
                                    Gson gson=new Gson();
                                    XgmmRes res=gson.fromJson(response,XgmmRes.class);
                                    // Success needs both flags at 1. For example, is_login 1 with
                                    // status 0 goes to the else branch, which shows err but keeps
                                    // the screen open.
                                    if (res.getIs_login()==1&&res.getStatus()==1){
                                        // finish is delayed 1000 ms on the shared handler, so the
                                        // toast on the statement below still appears before the
                                        // screen closes.
                                        Latte.getHandler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                finish();
                                            }
                                        },1000);
                                        ToastUtils.show(res.getErr());
                                    }else {
                                        ToastUtils.show(res.getErr());
                                    }
                                }
                            })
                            .build()
                            .post();
                }else {
                    ToastUtils.show("密码不能为空");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwdxg;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

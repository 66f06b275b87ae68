/*
 * CommonActivity subclass that supplies its layout and title bar ids and wires the register button
 * in initView; initData does nothing. A click checks only that the phone is filled in, then posts
 * it with both passwords and fixed openid fields. The server's err text is always shown, and the
 * screen closes only on status 1.
 */
package com.sr.strawberry;

import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up: phone, password and its repetition go to Public/register; status 1 returns to login.
 */
public class RegisterActivity extends CommonActivity {
    /**
     * Phone, password and repeated password inputs, read only when the button is clicked.
     */
    private EditText phone, pwd, repwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }

    @Override
    protected void initView() {
        phone = findViewById(R.id.phone);
        pwd = findViewById(R.id.pwd);
        repwd = findViewById(R.id.repwd);
        findViewById(R.id.zc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is checked here. Both password fields are sent exactly as typed,
                // even when empty or different.
                if (phone.getText().toString().isEmpty()) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                RestClient.builder()
                        .url(Authority.URL + "m=User&c=Public&a=register")
                        .loader(RegisterActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("username", phone.getText().toString())
                        .params("password", pwd.getText().toString())
                        .params("repassword", repwd.getText().toString())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String response) {
                                try {
                                    JSONObject res = new JSONObject(response);
                                    // The message is shown whatever the status; optString gives an
                                    // empty string when err is missing.
                                    ToastUtils.show(res.optString("err"));
                                    // getInt throws when status is missing or not a number. The
                                    // catch only logs the error, so the activity stays open.
                                    if (res.getInt("status") == 1) {
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not JSON ends here as well, with no toast.
                                    e.printStackTrace();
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

    }
}

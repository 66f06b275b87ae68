/*
 * Lets the user submit a QQ number. initView binds the input and the button, and a tap posts the
 * typed number through RestClient with fixed client parameters, the key from Authority and a
 * loader tied to this screen. initData shows the number passed in the "qq" extra as the field's
 * hint. The reply is parsed into QqRes: when both is_login and status are 1, the server's err text
 * is toasted and the screen closes one second later; otherwise only the err text is shown.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.QqRes;
import com.sr.strawberry.http.Authority;
import com.sr.strawberry.net.RestClient;
import com.sr.strawberry.net.callback.ISuccess;
import com.sr.strawberry.net.latte.Latte;
import com.sr.strawberry.utils.LogUtil;

/**
 * @ Describe 绑定QQ号页面
 */
public class QqActivity extends CommonActivity {
    private EditText qqhao;
    private Button tj;

    @Override
    protected void initView() {

        qqhao = (EditText) findViewById(R.id.qqhao);
        tj = (Button) findViewById(R.id.tj);

        tj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//提交QQ号码
                // The server action is chosen by query parameters appended to Authority.URL, and
                // the same openid, openid_type, moblie_edition and key set goes with every request
                // in these screens.
                String url = Authority.URL + "m=User&c=NewbieTask&a=qq";
                RestClient.builder().url(url)
                        .loader(QqActivity.this)
                        .params("openid", 1)
                        .params("openid_type", "android")
                        .params("moblie_edition", 1.0)
                        .params("key", Authority.key())
                        .params("qq", qqhao.getText().toString())
                        .success(new ISuccess() {
                            @Override
                            public void onSuccess(String json) {
                                LogUtil.e("绑定QQ---" + json.toString());
                                QqRes res = new Gson().fromJson(json, QqRes.class);
                                // Success needs both flags equal to 1; for example, is_login 1
                                // with status 0 falls to the else branch and the screen stays
                                // open.
                                if ((res.getIs_login() == 1) && (res.getStatus() == 1)) {
                                    // The one-second delay on the Latte handler runs the toast and
                                    // finish together, so the message appears as the screen
                                    // closes.
                                    Latte.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtils.show(res.getErr());
                                            finish();
                                        }
                                    }, 1000);

                                } else {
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
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qq;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String qq = intent.getStringExtra("qq");
        // Only the typed text is submitted, never the hint, so an untouched field posts an empty
        // string.
        qqhao.setHint(qq);
    }
}

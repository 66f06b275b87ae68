/*
 * Screen for requesting a verification code by phone number. It checks only that the number field
 * is not empty and otherwise just shows a toast, sending no request.
 */
package com.sr.strawberry;

import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.utils.CountdownView;

public class ForgetActivity extends CommonActivity {

    private EditText et_mobile;
    private CountdownView btn_mobile_send;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected int getTitleBarId() {
       return R.id.close;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        et_mobile = findViewById(R.id.et_mobile);
        btn_mobile_send = findViewById(R.id.btn_mobile_send);
        btn_mobile_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With an empty number the countdown button is disabled and reset, so it cannot
               // start counting; nothing in this class enables it again.
               if (et_mobile.getText().toString().isEmpty()){
                   ToastUtils.show("手机号不能为空");
                   btn_mobile_send.setEnabled(false);
                   btn_mobile_send.resetState();
               }else {
                   ToastUtils.show("获取验证码");

               }
            }
        });
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}

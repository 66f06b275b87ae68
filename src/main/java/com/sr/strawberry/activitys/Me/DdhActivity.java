/*
 * Takes an order number and returns it to the caller as a result. Empty input shows a toast and
 * keeps the screen open; otherwise the text goes back under "tbh_return" with RESULT_OK.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

/**
 * Order-number entry: returns the text as "tbh_return" with RESULT_OK (callers use request code 2).
 */
public class DdhActivity extends CommonActivity {

    @Override
    protected void initView() {
        final EditText ddh = findViewById(R.id.ddh);
        findViewById(R.id.tj).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ddh.getText().toString().isEmpty()) {
                    ToastUtils.show("请输入订单号");
                    return;
                }
                // The caller reads the number from its result intent under this key.
                setResult(RESULT_OK, new Intent().putExtra("tbh_return", ddh.getText().toString()));
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ddh;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }
}

/*
 * Intro screen whose single button moves on to KsdtActivity through startActivityFinish; it loads
 * no data.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.view.View;
import android.widget.Button;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

public class XsksActivity extends CommonActivity {

    private Button ks;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xsks;
    }

    @Override
    protected void initView() {
        ks = findViewById(R.id.ks);
        ks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityFinish(KsdtActivity.class);
            }
        });
    }

    /**
     * There is nothing to fetch; the screen is static apart from the button.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }


}

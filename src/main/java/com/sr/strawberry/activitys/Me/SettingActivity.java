/*
 * Settings screen whose one action row opens the password-change screen; it loads no data, so
 * initData is empty.
 */
package com.sr.strawberry.activitys.Me;

import android.view.View;
import android.widget.RelativeLayout;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

public class SettingActivity extends CommonActivity {
    private RelativeLayout rl_changepwd;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        rl_changepwd=findViewById(R.id.rl_changepwd);
        rl_changepwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed; PwdxgActivity reads none from its intent.
                startActivity(PwdxgActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

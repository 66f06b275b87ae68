/*
 * Shows the app version on a single label; the text is fixed in code rather than read from the
 * package.
 */
package com.sr.strawberry.activitys.Me;

import android.widget.TextView;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

public class VersionActivity extends CommonActivity {
    private TextView tv_version_now;
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_version_now=findViewById(R.id.tv_version_now);
        // Same 1.0 as the moblie_edition value the request screens send.
        tv_version_now.setText("当前版本："+"1.0");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

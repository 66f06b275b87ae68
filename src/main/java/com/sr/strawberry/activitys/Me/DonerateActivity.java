/*
 * Shows the cached completion-rate text as stored, reading it once in initView.
 */
package com.sr.strawberry.activitys.Me;

import android.content.Context;
import android.widget.TextView;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

/**
 * Shows the completion rate MeFragment last cached in prefs "cdy_wcl" under "wcl".
 */
public class DonerateActivity extends CommonActivity {

    @Override
    protected void initView() {
        TextView tv_donerate = findViewById(R.id.tv_donerate);
        // Falls back to an empty string when nothing has been cached yet.
        tv_donerate.setText(getSharedPreferences("cdy_wcl", Context.MODE_PRIVATE).getString("wcl", ""));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_donerate;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.taskhall_title;
    }
}

/*
 * Shows the activity_jlgz layout under the renwu_title bar; initView and initData are empty, so
 * CommonActivity supplies all behaviour.
 */
package com.sr.strawberry.activitys.TaskHall;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

public class JlgzActivity extends CommonActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jlgz;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}

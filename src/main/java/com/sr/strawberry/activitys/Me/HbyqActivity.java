/*
 * Shows the activity_hbyq layout as a CommonActivity, with renwu_title as its title bar id and no
 * view setup or data loading of its own.
 */
package com.sr.strawberry.activitys.Me;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;

public class HbyqActivity extends CommonActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_hbyq;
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

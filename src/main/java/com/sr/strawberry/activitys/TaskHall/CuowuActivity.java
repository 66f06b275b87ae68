/*
 * Reads the DntjRes.ArrBean.ListBean passed under the serializable extra key statue and logs its
 * title and status; no views are wired.
 */
package com.sr.strawberry.activitys.TaskHall;

import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.sr.strawberry.bean.renwu.DntjRes;
import com.sr.strawberry.utils.LogUtil;

public class CuowuActivity extends CommonActivity {
    private DntjRes res;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The extra must hold a ListBean, or the cast fails.
        DntjRes.ArrBean.ListBean bean = (DntjRes.ArrBean.ListBean) getIntent().getSerializableExtra("statue");
        LogUtil.e("接收----"+bean.getTitle()+"====="+bean.getStatus());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cuowu;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }
}

/*
 * Lets the user pick up to three of twelve fixed labels in a TagFlowLayout and returns the choice
 * to the caller. The selection callbacks keep two parallel lists: data holds the label text, and
 * id holds the 1-based position as a string. The title bar's right button puts both lists into the
 * result intent with RESULT_OK and finishes. The left button finishes without setting a result.
 */
package com.sr.strawberry.activitys.TaskHall;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.sr.strawberry.R;
import com.sr.strawberry.baseActivity.CommonActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GwlmActivity extends CommonActivity {
    private TagFlowLayout mFlowLayout;
    private TitleBar renwu_title;
    /**
     * data and id are kept in step: each select appends to both and each unselect removes the
     * matching value from both, so their order is the order of selection.
     */
    private ArrayList<String> data=new ArrayList<>();
    private ArrayList<String> id=new ArrayList<>();
    @Override
    protected void initView() {

        renwu_title=(TitleBar)findViewById(R.id.renwu_title);
        renwu_title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // The lists are passed as they stand at this moment; if nothing is selected, both
                // are empty.
                Intent intent=new Intent();
                intent.putStringArrayListExtra("data_return",data);
                intent.putStringArrayListExtra("data_id",id);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        final List<String> mVals = new ArrayList<>();
        mVals.add("服装鞋包");
        mVals.add("手机数码");
        mVals.add("家用电器");
        mVals.add("美妆饰品");
        mVals.add("母婴用品");
        mVals.add("家居建材");
        mVals.add("百货食品");
        mVals.add("运动户外");
        mVals.add("文化娱乐");
        mVals.add("生活服务");
        mVals.add("汽摩配件");
        mVals.add("游戏话费");
        mFlowLayout=(TagFlowLayout)findViewById(R.id.mFlowLayout);
        mFlowLayout.setMaxSelectCount(3);
        mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(GwlmActivity.this).inflate(R.layout.tv,
                        mFlowLayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                view.setBackgroundResource(R.drawable.ccc);
                data.add(mVals.get(position));
                // Each id is the position plus one as text. For example, selecting positions 4
                // then 0 gives data [fifth label, first label] and id ["5", "1"].
                id.add((position+1)+"");
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                data.remove(mVals.get(position));
                // The argument is a String, so this is List.remove(Object) and removes by value,
                // not by index; the labels are distinct, so the right entry is removed.
                id.remove((position+1)+"");
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gwlm;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.renwu_title;
    }
}

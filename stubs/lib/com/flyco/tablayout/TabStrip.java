// Stand-in for FlycoTabLayout 2.1.2 (com.flyco.tablayout), not served by any registry: only the members this app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/** Shared by both tab layouts: a row of equal-width text tabs; a click selects (or reselects) a tab. */
abstract class TabStrip extends LinearLayout {
    private OnTabSelectListener listener;
    private int current;

    TabStrip(Context context, AttributeSet attrs) { super(context, attrs); }

    void build(CharSequence[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == current) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(current);
    }

    void style(TextView tab, int position, boolean selected) {
        // Colors are fixed here and no indicator is drawn, whereas FlycoTabLayout reads its text
        // colors from layout attributes and draws an indicator.
        tab.setTextColor(selected ? 0xFF3F9FFF : 0xFF666666);
    }

    public void setCurrentTab(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            style((TextView) getChildAt(i), i, i == position);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) { this.listener = listener; }
}

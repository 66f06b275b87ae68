// Stand-in for hjq TitleBar (com.hjq.bar), not served by any registry: only the members this app calls; left/title/right TextViews.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sr.strawberry.R;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private final TextView left, title;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String leftText = a.getString(R.styleable.TitleBar_leftTitle);
        // When the layout gives no left title, this stub shows the text "返回"; the hjq TitleBar
        // shows a back-arrow icon there instead.
        left = add(leftText == null ? "返回" : leftText, Gravity.START, 15);
        title = add(a.getString(R.styleable.TitleBar_title), Gravity.CENTER, 18);
        add(a.getString(R.styleable.TitleBar_rightTitle), Gravity.END, 15);
        a.recycle();
        if (getBackground() == null) setBackgroundColor(0xFFFFFFFF);
    }

    private TextView add(String text, int gravity, int sp) {
        TextView v = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        v.setPadding(pad, 0, pad, 0);
        v.setMinHeight(4 * pad);
        v.setGravity(Gravity.CENTER);
        v.setTextSize(sp);
        v.setTextColor(0xFF333333);
        v.setSingleLine();
        v.setEllipsize(TextUtils.TruncateAt.END);
        v.setText(text);
        v.setVisibility(TextUtils.isEmpty(text) ? INVISIBLE : VISIBLE);
        v.setOnClickListener(this);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL));
        return v;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) { this.listener = listener; }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        if (v == left) listener.onLeftClick(v);
        else if (v == title) listener.onTitleClick(v);
        else listener.onRightClick(v);
    }
}

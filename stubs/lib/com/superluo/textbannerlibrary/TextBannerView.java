// Stand-in for TextBannerView (com.superluo.textbannerlibrary), not served by any registry: only the members this app calls.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Shows one line at a time and flips to the next every 3 s while started; a click reports the shown line. */
public class TextBannerView extends FrameLayout {
    private final ViewFlipper flipper;
    private List<String> datas;
    private ITextBannerItemClickListener listener;
    private boolean started;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (flipper.getChildCount() > 1) flipper.showNext();
            postDelayed(this, 3000);
        }
    };

    /**
     * This stub passes the XML attributes only to FrameLayout, unlike the library, which reads its
     * own ones (interval, text color and size, animation) to time and style the lines.
     */
    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        flipper = new ViewFlipper(context);
        addView(flipper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Keeps the list itself: a click reads the entry at the shown position when it happens. */
    public void setDatas(List<String> datas) {
        this.datas = datas;
        flipper.removeAllViews();
        for (String text : datas) {
            TextView tv = new TextView(getContext());
            tv.setText(text);
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = flipper.getDisplayedChild();
                    if (listener != null) listener.onItemClick(TextBannerView.this.datas.get(position), position);
                }
            });
            flipper.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) { this.listener = listener; }

    public void startViewAnimator() {
        if (started) return;
        started = true;
        postDelayed(next, 3000);
    }

    public void stopViewAnimator() {
        started = false;
        removeCallbacks(next);
    }
}

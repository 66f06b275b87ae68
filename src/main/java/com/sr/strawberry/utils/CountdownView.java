/*
 * A button that counts down by re-posting itself as a Runnable every second. performClick saves
 * the text and disables the button, run shows the seconds left, and resetState cancels the pending
 * post and restores text and enabled state.
 */
package com.sr.strawberry.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Verification-code button: a click starts a 60 s countdown shown as "N秒", after which (or on
 * resetState) the original text comes back and the button is enabled again.
 */
public class CountdownView extends AppCompatButton implements Runnable {

    private int mSecond;
    private CharSequence mText;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        // The countdown starts before the listener runs, so the listener may still resetState().
        mText = getText();
        mSecond = 60;
        setEnabled(false);
        run();
        return super.performClick();
    }

    @Override
    public void run() {
        // The text goes from 60秒 down to 1秒. The run after 1秒 finds zero and resets, so the button
        // stays disabled for about 60 seconds.
        if (mSecond == 0) {
            resetState();
            return;
        }
        setText(mSecond-- + "秒");
        postDelayed(this, 1000);
    }

    public void resetState() {
        removeCallbacks(this);
        mSecond = 0;
        if (mText != null) setText(mText);
        setEnabled(true);
    }
}

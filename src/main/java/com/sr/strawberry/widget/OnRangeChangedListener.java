/*
 * Receives RangeSeekBar events: a thumb grabbed, values changing during a drag, and the drag
 * ending.
 */
package com.sr.strawberry.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);
}

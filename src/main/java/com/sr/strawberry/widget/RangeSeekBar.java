/*
 * Maps values linearly onto a horizontal track inset by the thumb radius at both ends. It draws
 * the full track, the chosen span and two thumbs, and turns touches back into values. A press
 * picks which thumb to move, later moves drag it, and release gives touch interception back to the
 * parent. The left value never passes the right one.
 */
package com.sr.strawberry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A track with two thumbs choosing a range between min and max. setRange puts the thumbs at both
 * ends; setValue moves the left one.
 */
public class RangeSeekBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private float mMin = 0, mMax = 100, mLeft = 0, mRight = 100;
    private boolean mTouchLeft;
    private OnRangeChangedListener mListener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A thumb radius of 10 dp in pixels. It also sets the track inset, the stroke width and
        // the default height of three radii.
        mRadius = 10 * getResources().getDisplayMetrics().density;
    }

    public void setValue(float value) {
        // Clamped between mMin and the right thumb, so the thumbs never cross.
        mLeft = Math.max(mMin, Math.min(value, mRight));
        invalidate();
    }

    public void setRange(float min, float max) {
        mMin = mLeft = min;
        mMax = mRight = max;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    private float toX(float value) {
        // Example: a width of 220 px and radius 10 place value 50 of 0..100 at 10 + 200 × 0.5 =
        // 110. An empty range puts every value at the left end.
        return mMax == mMin ? mRadius : mRadius + (getWidth() - 2 * mRadius) * (value - mMin) / (mMax - mMin);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (mRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setStrokeWidth(mRadius / 3);
        mPaint.setColor(0xFFDDDDDD);
        canvas.drawLine(mRadius, y, getWidth() - mRadius, y, mPaint);
        mPaint.setColor(0xFFFF5A5F);
        canvas.drawLine(toX(mLeft), y, toX(mRight), y, mPaint);
        canvas.drawCircle(toX(mLeft), y, mRadius, mPaint);
        canvas.drawCircle(toX(mRight), y, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * mRadius;
        // The inverse of toX, clamped to the range; a view too narrow for the track reads as mMin.
        float value = width <= 0 ? mMin : mMin + (event.getX() - mRadius) / width * (mMax - mMin);
        value = Math.max(mMin, Math.min(value, mMax));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch left of the left thumb picks the left thumb, and so does a touch between
                // the thumbs that is nearer the left. With thumbs at 20 and 80, a touch at 45 is
                // 25 from the left and 35 from the right, so the left one moves. Ties and touches
                // past the right thumb pick the right one.
                mTouchLeft = value < mLeft || (value <= mRight && value - mLeft < mRight - value);
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (mListener != null) mListener.onStartTrackingTouch(this, mTouchLeft);
            // ACTION_DOWN has no break, so the chosen thumb jumps to the press point and
            // onRangeChanged fires at once.
            case MotionEvent.ACTION_MOVE:
                if (mTouchLeft) mLeft = Math.min(value, mRight);
                else mRight = Math.max(value, mLeft);
                invalidate();
                if (mListener != null) mListener.onRangeChanged(this, mLeft, mRight, true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (mListener != null) mListener.onStopTrackingTouch(this, mLeft, mRight, true);
                break;
        }
        return true;
    }
}

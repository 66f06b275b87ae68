// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry: only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/** Wraps one content view: pulling down at its top refreshes, pulling up at its bottom loads more. */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing, loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The state clears at once in this stub, while the library animates the header closed first.
     */
    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    /** Offsets the refresh header; this stand-in draws no header, so there is nothing to move. */
    @Override
    public RefreshLayout setHeaderInsetStart(float insetDp) { return this; }

    @Override
    public ViewGroup getLayout() { return this; }

    /**
     * In this stub the listener runs at once inside this call, unlike SmartRefreshLayout, which
     * first animates the header open and calls onRefresh afterwards.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading || listener == null) return false;
        refreshing = true;
        listener.onRefresh(this);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || noMoreData || listener == null) return false;
        loading = true;
        listener.onLoadMore(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) downY = e.getY();
        float dy = e.getY() - downY;
        View content = getChildAt(0);
        return e.getActionMasked() == MotionEvent.ACTION_MOVE && content != null
                && Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !content.canScrollVertically(dy > 0 ? -1 : 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float dy = e.getY() - downY;
        if (e.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) > 60 * getResources().getDisplayMetrics().density) {
            if (dy > 0) autoRefresh();
            else autoLoadMore();
        }
        return true;
    }
}

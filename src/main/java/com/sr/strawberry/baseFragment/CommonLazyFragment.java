/*
 * Fragment base that inflates a subclass layout, runs initView once the view exists, and defers
 * initData until the page is both created and visible. Two paths can start the load. onViewCreated
 * loads when lazy loading is off or the page is already visible. setUserVisibleHint loads when a
 * page whose view exists becomes visible. mLoaded limits this to one load per view, and
 * onDestroyView clears both fields so a recreated view loads again.
 */
package com.sr.strawberry.baseFragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CommonLazyFragment extends Fragment {

    private View mRootView;
    /**
     * Set only by load and reset in onDestroyView, so initData runs once per created view.
     */
    private boolean mLoaded;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // Not lazy, or already visible (a ViewPager may report the current page before its view exists).
        if (!isLazyLoad() || getUserVisibleHint()) load();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null mRootView means the view is not built yet. An early visibility call is then
        // skipped here and handled by onViewCreated instead.
        if (isVisibleToUser && mRootView != null && !mLoaded) load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
        mLoaded = false;
    }

    private void load() {
        // Set before initData, so a visibility change fired during initData does not start a
        // second load.
        mLoaded = true;
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract int getTitleBarId();

    protected abstract void initView();

    protected abstract void initData();

    /**
     * Returning false makes initData run as soon as the view is created, visible or not.
     */
    protected boolean isLazyLoad() {
        return true;
    }

    public boolean isStatusBarEnabled() {
        return false;
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V findViewById(@IdRes int id) {
        // Searches only inside the inflated root. Calling it before onCreateView or after
        // onDestroyView dereferences null and throws. The cast is unchecked, so a wrong target
        // type fails at the caller's assignment with ClassCastException.
        return (V) mRootView.findViewById(id);
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public Activity getSupportActivity() {
        return getActivity();
    }
}

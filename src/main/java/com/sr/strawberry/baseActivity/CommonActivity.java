/*
 * Base screen that inflates the layout a subclass names, wires an optional title bar so its left
 * button closes the screen, then calls initView and then initData. Subclasses supply the layout
 * and both init steps. Because of that order, initData can rely on views that initView has looked
 * up. Helpers start other screens by class and post delayed work onto one main-thread handler
 * shared by all instances.
 */
package com.sr.strawberry.baseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public abstract class CommonActivity extends AppCompatActivity {

    /**
     * Static and bound to the main looper. Every instance shares it, and posted runnables run on
     * the UI thread whether or not the posting activity is still alive.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById, including the title bar lookup below.
        setContentView(getLayoutId());
        // An id of 0 means there is no title bar. The instanceof check also covers a missing view
        // (null) or a view of another type; in both cases no listener is set.
        View bar = getTitleBarId() != 0 ? findViewById(getTitleBarId()) : null;
        if (bar instanceof TitleBar) {
            ((TitleBar) bar).setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onTitleClick(View v) {
                }

                @Override
                public void onRightClick(View v) {
                }
            });
        }
        initView();
        initData();
    }

    protected abstract int getLayoutId();

    /**
     * Returns 0 unless a subclass overrides it, which skips the title bar wiring in onCreate.
     */
    protected int getTitleBarId() {
        return 0;
    }

    protected abstract void initView();

    protected abstract void initData();

    public boolean statusBarDarkFont() {
        return false;
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    public void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * Because this screen finishes right after starting the new one, pressing back there does not
     * return here.
     */
    public void startActivityFinish(Class<? extends Activity> cls) {
        startActivity(cls);
        finish();
    }

    public void postDelayed(Runnable r, long delayMillis) {
        HANDLER.postDelayed(r, delayMillis);
    }
}

// Stand-in for hjq Toast 2.x (com.hjq.toast), not served by any registry: the black toast style.
package com.hjq.toast.style;

import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class ToastBlackStyle implements IToastStyle {
    @Override public int getGravity() { return Gravity.CENTER; }

    @Override public int getYOffset() { return 0; }

    @Override public int getBackgroundColor() { return 0x88000000; }

    @Override public int getTextColor() { return 0xEEFFFFFF; }

    @Override public float getTextSize() { return 14; }

    @Override public int getCornerRadius() { return 6; }
}

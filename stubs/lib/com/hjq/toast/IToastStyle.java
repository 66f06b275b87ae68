// Stand-in for hjq Toast 2.x (com.hjq.toast), not served by any registry: only what ToastUtils needs. Sizes in dp/sp.
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getYOffset();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    int getCornerRadius();
}

/*
 * Scales each page by its distance from the centre of a ViewPager.
 */
package com.sr.strawberry.view;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Shrinks the pages beside the current one down to 85%.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Position 0 gives 1, ±0.5 gives 0.925, and ±1 or beyond stays at the 0.85 floor.
        float scale = Math.max(0.85f, 1 - Math.abs(position) * 0.15f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

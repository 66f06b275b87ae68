/*
 * One shared, stateless helper that loads network images into ImageViews through Glide.
 */
package com.sr.strawberry.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    /** Loads url with defaultImage as placeholder and error image; skipped once the activity is gone. */
    public void glideLoad(Activity activity, String url, ImageView imageView, int defaultImage) {
        // Glide rejects a destroyed activity, so loads for a closing screen are dropped instead of
        // started.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        Glide.with(activity).load(url).placeholder(defaultImage).error(defaultImage).into(imageView);
    }
}

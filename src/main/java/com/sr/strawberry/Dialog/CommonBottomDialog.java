/*
 * Builder collects a layout, an animation, a gravity and a width, and create applies them to a new
 * dialog in a fixed order: content first, then window gravity, size and animation. The constructor
 * is private, so dialogs come only from create. setText and setOnClickListener act on views of the
 * inflated layout, so they work only after create has set the content.
 */
package com.sr.strawberry.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/** A dialog at the bottom of the screen (the photo source chooser). */
public class CommonBottomDialog extends Dialog {

    private CommonBottomDialog(Context context) {
        super(context);
        // The title feature has to be requested before content is set, which is why it is done
        // here, ahead of create's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setText(@IdRes int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public static class Builder {
        private final Context mContext;
        private int mLayoutId;
        private int mAnimStyle;
        /**
         * Defaults: the dialog is centred and as wide as its content.
         */
        private int mGravity = Gravity.CENTER;
        private int mWidth = WindowManager.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(@LayoutRes int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder showAnimation(@StyleRes int style) {
            mAnimStyle = style;
            return this;
        }

        /**
         * Only moves the window to the bottom; the animation itself comes from showAnimation.
         */
        public Builder showAnimationFromBottom() {
            mGravity = Gravity.BOTTOM;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public CommonBottomDialog create() {
            CommonBottomDialog dialog = new CommonBottomDialog(mContext);
            dialog.setContentView(mLayoutId);
            Window w = dialog.getWindow();
            w.setGravity(mGravity);
            // Height always wraps the content; only the width is configurable.
            w.setLayout(mWidth, WindowManager.LayoutParams.WRAP_CONTENT);
            // A style of 0 means showAnimation was never called, so the window keeps its default
            // animation.
            if (mAnimStyle != 0) w.setWindowAnimations(mAnimStyle);
            return dialog;
        }
    }
}

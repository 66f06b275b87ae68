/*
 * Gives dialog fragments a shared frame. onCreateView drops the title bar, inflates the subclass's
 * layoutId and passes the root view to convertView inside a ViewHolder. onStart then sets
 * outside-touch dismissal and the window width. The setters chain, and they only take effect if
 * called before onStart.
 */
package com.sr.strawberry.commDialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** A centred dialog fragment with a side margin (dp) each side. */
public abstract class BaseDialog extends DialogFragment {

    private int margin;
    /**
     * Defaults to true, so tapping outside dismisses the dialog unless setOutCancel(false) is
     * called.
     */
    private boolean outCancel = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(layoutId(), container, false);
        convertView(new ViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog().getWindow();
        // Converts margin from dp to pixels and subtracts it from both sides; on a 1080-pixel
        // screen at density 3 with margin 15, the width is 1080 - 2 * 45 = 990 pixels.
        int width = getResources().getDisplayMetrics().widthPixels - 2 * Math.round(margin * getResources().getDisplayMetrics().density);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @LayoutRes
    public abstract int layoutId();

    public abstract void convertView(ViewHolder holder, BaseDialog dialog);

    public BaseDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public BaseDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public void show(FragmentManager manager) {
        super.show(manager, null);
    }
}

/*
 * Lets callers build a dialog without subclassing: setLayoutId picks the layout and
 * setConvertListener supplies the view wiring. Only layoutId is written to the saved state bundle
 * and restored from it.
 */
package com.sr.strawberry.commDialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;

public class CommonDialog extends BaseDialog {

    private static final String KEY_LAYOUT_ID = "layout_id";

    private int layoutId;
    private ViewConvertListener convertListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the current field when the key is missing; after recreation the
            // listener is null, so convertView then skips wiring.
            layoutId = savedInstanceState.getInt(KEY_LAYOUT_ID, layoutId);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_LAYOUT_ID, layoutId);
    }

    public static CommonDialog newInstance() {
        return new CommonDialog();
    }

    @Override
    public int layoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        // The null check keeps a dialog shown without a listener from throwing.
        if (convertListener != null) convertListener.convertView(holder, dialog);
    }

    public CommonDialog setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public CommonDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}

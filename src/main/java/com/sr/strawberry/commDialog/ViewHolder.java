/*
 * Wraps a dialog's inflated root view so callers can attach click listeners by view id.
 */
package com.sr.strawberry.commDialog;

import android.support.annotation.IdRes;
import android.view.View;

public class ViewHolder {

    private final View mConvertView;

    ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        // Throws NullPointerException if no view with this id exists in the layout.
        mConvertView.findViewById(id).setOnClickListener(listener);
    }
}

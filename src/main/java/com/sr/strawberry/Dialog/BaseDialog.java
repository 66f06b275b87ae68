/*
 * Dialog that drops the title bar before any content is set; its OnClickListener gives handlers
 * the dialog and the clicked view, already typed.
 */
package com.sr.strawberry.Dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.view.Window;

public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public interface OnClickListener<V extends View> {
        void onClick(BaseDialog dialog, V view);
    }
}

/*
 * Shows simple message dialogs.
 */
package com.sr.strawberry.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public class WindowUtils {

    /** Shows a dialog with the title, the message and a close button. */
    public static void showPopupWindow(Context context, String title, String message) {
        // A finishing activity can no longer show a window, so the dialog is skipped. The button's
        // null listener means a tap just dismisses the dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("关闭", null).show();
    }
}

/*
 * Shows at most one progress dialog at a time. showLoading closes any earlier dialog first, and
 * cancel closes it unless its activity is already destroyed.
 */
package com.sr.strawberry.statusManager;

import android.app.Activity;
import android.app.ProgressDialog;

/** A progress dialog shown while an upload runs. */
public class StatusManager {

    private Activity mActivity;
    private ProgressDialog mDialog;

    public void showLoading(Activity activity) {
        cancel();
        mActivity = activity;
        if (!activity.isFinishing()) mDialog = ProgressDialog.show(activity, null, "加载中...");
    }

    public void cancel() {
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) mDialog.dismiss();
        mDialog = null;
    }
}

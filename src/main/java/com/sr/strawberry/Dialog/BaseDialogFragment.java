/*
 * Builder creates its BaseDialog in the constructor, and subclasses must set a layout first,
 * because setText and setOnClickListener look up views in that content and cast them. B is the
 * subclass's own type, so each setter's cast of this to B lets chained calls keep returning the
 * subclass.
 */
package com.sr.strawberry.Dialog;

import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

/** Holds the Builder of the app's alert dialogs; the dialog it makes is a plain BaseDialog. */
public class BaseDialogFragment {

    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {

        protected final FragmentActivity mActivity;
        protected final BaseDialog mDialog;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mDialog = new BaseDialog(activity);
        }

        public B setContentView(@LayoutRes int layoutId) {
            mDialog.setContentView(layoutId);
            return (B) this;
        }

        public B setAnimStyle(@StyleRes int style) {
            mDialog.getWindow().setWindowAnimations(style);
            return (B) this;
        }

        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) mDialog.findViewById(id)).setText(text);
            return (B) this;
        }

        public <V extends View> B setOnClickListener(@IdRes int id, final BaseDialog.OnClickListener<V> listener) {
            final V view = (V) mDialog.findViewById(id);
            // The lambda captures the dialog and the typed view, so handlers receive both without
            // another lookup.
            view.setOnClickListener(v -> listener.onClick(mDialog, view));
            return (B) this;
        }

        /** Closes the dialog unless its activity is already gone. */
        protected void dismiss() {
            // isShowing makes repeated calls harmless; for example, a delayed dismiss after the
            // user has already closed the dialog does nothing.
            if (mDialog.isShowing() && !mActivity.isDestroyed()) mDialog.dismiss();
        }

        /**
         * Returns the dialog itself so the caller can keep a handle to it.
         */
        public BaseDialog show() {
            mDialog.show();
            return mDialog;
        }
    }
}

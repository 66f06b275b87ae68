/*
 * Builder that loads dialog_toast over a transparent window and sets a sign by type plus a
 * message. show schedules its own dismiss on Latte's handler and then shows the dialog.
 */
package com.sr.strawberry.Dialog;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentActivity;

import com.sr.strawberry.R;
import com.sr.strawberry.net.latte.Latte;

/** A short message with a sign for its type; it closes itself after 2 s. */
public class ToastDialog {

    public enum Type {FINISH, WARN}

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_toast);
            // A colour of 0 is fully transparent, so only the layout's own drawing is visible.
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        public Builder setType(Type type) {
            return setText(R.id.tv_toast_type, type == Type.FINISH ? "✔" : "!");
        }

        public Builder setMessage(String message) {
            return setText(R.id.tv_toast_message, message);
        }

        @Override
        public BaseDialog show() {
            // The delayed dismiss goes through the base dismiss, which does nothing if the dialog
            // is already closed or its activity is destroyed.
            Latte.getHandler().postDelayed(this::dismiss, 2000);
            return super.show();
        }
    }
}

/*
 * Builder subclass that loads dialog_input and wires confirm and cancel in its constructor. Each
 * handler dismisses first and then calls the listener, which is read at click time. Confirm
 * reports the input text as it stands when the button is pressed.
 */
package com.sr.strawberry.Dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.sr.strawberry.R;

/** Title, one input line, confirm and cancel. */
public class InputDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog, String content);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_input);
            setOnClickListener(R.id.tv_dialog_confirm, (d, v) -> {
                dismiss();
                EditText input = d.findViewById(R.id.et_dialog_input);
                // The text is read after dismiss, which works because dismissing keeps the
                // dialog's views and their contents.
                if (mListener != null) mListener.onConfirm(d, input.getText().toString());
            });
            setOnClickListener(R.id.tv_dialog_cancel, (d, v) -> {
                dismiss();
                if (mListener != null) mListener.onCancel(d);
            });
        }

        public Builder setTitle(String title) {
            return setText(R.id.tv_dialog_title, title);
        }

        public Builder setContent(String content) {
            // Pre-fills the input through the TextView cast in setText, which an EditText
            // satisfies.
            return setText(R.id.et_dialog_input, content);
        }

        /**
         * The confirm and cancel buttons are TextViews, so their labels can be replaced like any
         * other text.
         */
        public Builder setConfirm(String text) {
            return setText(R.id.tv_dialog_confirm, text);
        }

        public Builder setCancel(String text) {
            return setText(R.id.tv_dialog_cancel, text);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}

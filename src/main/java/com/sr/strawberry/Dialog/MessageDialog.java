/*
 * Builder subclass that loads dialog_message and wires confirm and cancel in its constructor. Both
 * handlers dismiss first and then call the listener, which is read at click time. The title and
 * the second message line are shown only when set, through visible, while the main message only
 * has its text changed.
 */
package com.sr.strawberry.Dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.sr.strawberry.R;

/** Title, one or two message lines, confirm and cancel. */
public class MessageDialog {

    public interface OnListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_message);
            setOnClickListener(R.id.tv_dialog_confirm, (d, v) -> {
                dismiss();
                if (mListener != null) mListener.onConfirm(d);
            });
            setOnClickListener(R.id.tv_dialog_cancel, (d, v) -> {
                dismiss();
                if (mListener != null) mListener.onCancel(d);
            });
        }

        /**
         * Sets the text and also forces the view to VISIBLE. setMessage skips this step, so its
         * view keeps whatever visibility the layout gives it.
         */
        private Builder visible(int id, String text) {
            TextView tv = mDialog.findViewById(id);
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setTitle(String title) {
            return visible(R.id.tv_dialog_title, title);
        }

        public Builder setMessage(String message) {
            return setText(R.id.tv_dialog_message, message);
        }

        public Builder setMessage1(String message) {
            return visible(R.id.tv_dialog_message1, message);
        }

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

/*
 * Builder subclass that loads dialog_date and wires confirm and cancel in its constructor. Both
 * handlers close the dialog first and then call the listener. The lambdas read mListener only when
 * clicked, so setListener can come after construction.
 */
package com.sr.strawberry.Dialog;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.widget.DatePicker;

import com.sr.strawberry.R;

/** Title and a date picker; the month handed to the listener is 1-based. */
public class DateDialog {

    public interface OnListener {
        void onSelected(Dialog dialog, int year, int month, int day);

        void onCancel(Dialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder> {

        private OnListener mListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_date);
            setOnClickListener(R.id.tv_dialog_confirm, (d, v) -> {
                dismiss();
                DatePicker p = d.findViewById(R.id.dp_dialog_date);
                // DatePicker months start at 0, so March reads 2 and is reported as 3. The picker
                // values are still readable after dismiss because the views remain attached to the
                // dialog object.
                if (mListener != null) mListener.onSelected(d, p.getYear(), p.getMonth() + 1, p.getDayOfMonth());
            });
            setOnClickListener(R.id.tv_dialog_cancel, (d, v) -> {
                dismiss();
                if (mListener != null) mListener.onCancel(d);
            });
        }

        public Builder setTitle(String title) {
            return setText(R.id.tv_dialog_title, title);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }
    }
}

/*
 * Callback that wires a dialog's inflated views; it extends Serializable.
 */
package com.sr.strawberry.commDialog;

import java.io.Serializable;

public interface ViewConvertListener extends Serializable {
    void convertView(ViewHolder holder, BaseDialog dialog);
}

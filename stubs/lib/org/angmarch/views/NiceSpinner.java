// Stand-in for NiceSpinner 1.3.x (org.angmarch.views), not served by any registry: only the members this app calls.
package org.angmarch.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.ArrayList;
import java.util.List;

/** A text view showing the chosen item; a click opens the list and a pick reports its position in the data. */
public class NiceSpinner extends AppCompatTextView {
    private List<Object> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @SuppressWarnings("unchecked")
    public <T> void attachDataSource(List<T> list) {
        items = (List<Object>) list;
        if (!list.isEmpty()) setTextInternal(String.valueOf(list.get(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) { this.listener = listener; }

    public void setTextInternal(String text) { setText(text); }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        // Every item is listed in this stub, the shown one included; the library leaves the
        // selected item out of its list and shifts the picked position to match the data.
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) listener.onItemSelected(parent, view, position, id);
                setTextInternal(String.valueOf(items.get(position)));
                popup.dismiss();
            }
        });
        popup.show();
        return handled;
    }
}

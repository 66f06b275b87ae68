/*
 * Three-level region picker built entirely in code: three ListViews sit side by side, each backed
 * by a Column adapter, and all are driven by mIndex, which holds the chosen position for each
 * level. A row click goes to onPick, which stores the position, clears the deeper levels and calls
 * refresh. refresh walks mData down through mIndex, giving each column its list and returning each
 * chosen item's children. When the picked item has nothing below it, the callback gets a copy of
 * mIndex cut to the picked depth and the dialog closes. Call setSelect and
 * setAreaPickerViewCallback before show, which redraws the columns from mIndex.
 */
package com.sr.strawberry.Add;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Province, city and district columns side by side. Picking a district (or a city without
 * districts) reports the chosen indexes and closes the dialog.
 */
public class AreaPickerView extends Dialog {

    /**
     * Receives one index per picked level, starting at the province, so its length is 1 to 3
     * depending on where the pick ended.
     */
    public interface AreaPickerViewCallback {
        void callback(int... value);
    }

    private final List<AddressBean> mData;
    /**
     * Parallel arrays indexed by level: 0 is province, 1 is city, 2 is district.
     */
    private final Column[] mColumns = new Column[3];
    private final ListView[] mLists = new ListView[3];
    /**
     * -1 means nothing is chosen at that level, and refresh stops descending at the first -1 or
     * out-of-range entry.
     */
    private int[] mIndex = {-1, -1, -1};
    private AreaPickerViewCallback mCallback;

    public AreaPickerView(Context context, @StyleRes int themeResId, List<AddressBean> data) {
        super(context, themeResId);
        mData = data;
        // Converts dp to pixels; at density 2.0 the 12 dp title padding becomes 24 px and each
        // column becomes 600 px tall.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("请选择所在地区");
        title.setTextColor(0xFF333333);
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            // The listener needs a final copy of the loop index so each list reports its own
            // level.
            final int level = i;
            mColumns[i] = new Column();
            mLists[i] = new ListView(context);
            mLists[i].setAdapter(mColumns[i]);
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onPick(level, position);
                }
            });
            // Zero width with weight 1 splits the row into three equal columns.
            row.addView(mLists[i], new LinearLayout.LayoutParams(0, (int) (300 * dp), 1));
        }
        root.addView(row);
        setContentView(root);
        // Full screen width, only as tall as the content, and anchored to the bottom edge.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Always starts from a fresh all -1 array, so the caller's array is never shared. At most
     * three entries are copied, and missing ones stay -1: {4, 2} becomes {4, 2, -1}, and null
     * leaves nothing selected.
     */
    public void setSelect(int... value) {
        mIndex = new int[]{-1, -1, -1};
        if (value != null) System.arraycopy(value, 0, mIndex, 0, Math.min(3, value.length));
    }

    public void setAreaPickerViewCallback(AreaPickerViewCallback callback) {
        mCallback = callback;
    }

    @Override
    public void show() {
        // Columns must be filled before setSelection, or the lists would have no rows to scroll
        // to.
        refresh();
        for (int i = 0; i < 3; i++) {
            if (mIndex[i] >= 0) mLists[i].setSelection(mIndex[i]);
        }
        super.show();
    }

    private void onPick(int level, int position) {
        // Clearing the deeper levels keeps a city index from the previous province from being
        // applied to the new one.
        mIndex[level] = position;
        for (int i = level + 1; i < 3; i++) mIndex[i] = -1;
        // Entry [level] holds the children of the row just picked. Picking province 5, which has
        // 10 cities, returns those 10 and fills the city column, so the dialog stays open.
        List<AddressBean> children = refresh()[level];
        if (level == 2 || children == null || children.isEmpty()) {
            // Arrays.copyOf gives the callback its own array. With mIndex {5, 2, -1} and a city
            // that has no districts, picked at level 1, the callback gets {5, 2}.
            if (mCallback != null) mCallback.callback(Arrays.copyOf(mIndex, level + 1));
            dismiss();
        }
    }

    /** Fills the columns from mIndex and returns, per level, the children of the chosen item. */
    private List<AddressBean>[] refresh() {
        // Java cannot create a generic array directly, so a raw List array is cast.
        @SuppressWarnings("unchecked")
        List<AddressBean>[] children = new List[3];
        List<AddressBean> items = mData;
        for (int i = 0; i < 3; i++) {
            mColumns[i].set(items, mIndex[i]);
            // An index that is -1 or past the list size gives null, so every deeper column shows
            // no rows. A setSelect value of 99 for a province with 30 cities leaves the district
            // column empty.
            items = items != null && mIndex[i] >= 0 && mIndex[i] < items.size() ? items.get(mIndex[i]).getChildren() : null;
            children[i] = items;
        }
        return children;
    }

    /**
     * Adapter for one level; the row at position selected is drawn highlighted.
     */
    private static class Column extends BaseAdapter {
        private List<AddressBean> items;
        private int selected;

        void set(List<AddressBean> items, int selected) {
            this.items = items;
            this.selected = selected;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list means the level above has nothing chosen, so the column is empty.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Padding and text size are set only when the view is created. Colors are set on every
            // call, because a recycled view may have been the highlighted row.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = new TextView(parent.getContext());
                int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
                view.setPadding(pad, pad, pad, pad);
                view.setTextSize(14);
            }
            // A selected value of -1 matches no row, so nothing is highlighted.
            boolean checked = position == selected;
            view.setText(items.get(position).getLabel());
            view.setTextColor(checked ? 0xFFFF4A4A : 0xFF333333);
            view.setBackgroundColor(checked ? 0xFFFFE8E8 : Color.WHITE);
            return view;
        }
    }
}

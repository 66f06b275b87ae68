/*
 * Backs a list of bound accounts, with at most one row highlighted. The caller passes in the list
 * and later calls setChecked with a row index. getView compares each row's position with that
 * index every time it binds a row. The list is held by reference, not copied, so the caller's
 * changes appear once the list view rebinds.
 */
package com.sr.strawberry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sr.strawberry.R;
import com.sr.strawberry.bean.renwu.NewtbRes;

import java.util.List;

/**
 * Lists the bound accounts; the row given to setChecked is highlighted.
 */
public class SelectDispatchUnitAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<NewtbRes.ArrBean.AlipayListBean> mData;
    /**
     * -1 matches no row because positions start at 0, so nothing is highlighted until setChecked
     * is called.
     */
    private int mChecked = -1;

    public SelectDispatchUnitAdapter(Context context, List<NewtbRes.ArrBean.AlipayListBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Only stores the index. Rows already on screen keep their old look until the caller triggers
     * a rebind, for example with notifyDataSetChanged.
     */
    public void setChecked(int position) {
        mChecked = position;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the parent's layout params
            // without adding the row to the parent a second time.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_dispatch_unit, parent, false);
        }
        boolean checked = position == mChecked;
        ((TextView) convertView.findViewById(R.id.h4_unit_name)).setText(mData.get(position).getAccount());
        // Visibility and background are set in both states. Otherwise a recycled row that was once
        // checked would carry its highlight to another position. INVISIBLE keeps the mark's space,
        // so the name does not shift.
        convertView.findViewById(R.id.h4_unit_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        // Both colors are opaque ARGB (alpha FF); unchecked rows are plain white.
        convertView.setBackgroundColor(checked ? 0xFFFFE8E8 : 0xFFFFFFFF);
        return convertView;
    }
}

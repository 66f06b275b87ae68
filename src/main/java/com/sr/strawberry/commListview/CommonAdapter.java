/*
 * Binds a list of items to rows of one layout. getView inflates the layout only when it gets no
 * recycled row, keeps a ViewHolder in the row's tag, sets the position on it and hands it with the
 * item to the subclass's convert. Items live in the caller's own list, which appendData grows in
 * place before it tells the list view to redraw.
 */
package com.sr.strawberry.commListview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

    private final Context mContext;
    private final List<T> mData;
    private final int mLayoutId;

    public CommonAdapter(Context context, List<T> data, @LayoutRes int layoutId) {
        mContext = context;
        mData = data;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder, so inflating and tagging happen once per row
        // view. convert must set every view it uses, because a reused row still shows the last
        // item's contents.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.mPosition = position;
        convert(holder, getItem(position));
        return convertView;
    }

    public abstract void convert(ViewHolder holder, T item);

    /** Appends to the list given to the constructor. */
    public void appendData(List<T> data) {
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }
}

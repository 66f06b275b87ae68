/*
 * Wraps one row view and caches its child views by id, so findViewById runs once per child per
 * row. The setters fetch a child through getView and change it, and CommonAdapter fills in
 * mPosition before every convert.
 */
package com.sr.strawberry.commListview;

import android.content.Context;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    int mPosition;

    ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    /**
     * The cast is unchecked: asking for the wrong view type fails with ClassCastException where
     * the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View v = mViews.get(id);
        if (v == null) {
            v = mConvertView.findViewById(id);
            mViews.put(id, v);
        }
        return (T) v;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setText(@IdRes int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    public void setImageGlide(Context context, String url, @IdRes int id) {
        Glide.with(context).load(url).into((ImageView) getView(id));
    }
}

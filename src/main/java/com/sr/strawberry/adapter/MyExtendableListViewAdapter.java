/*
 * Reads NewTeachActivity's static arrays on every call and holds no data of its own. The list
 * shows whatever those fields contain when the view asks, so after they change the view needs
 * notifyDataSetChanged. Groups and children are plain single-line text rows drawn from platform
 * layouts.
 */
package com.sr.strawberry.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.sr.strawberry.activitys.Me.NewTeachActivity;

/**
 * Built with no arguments: shows NewTeachActivity's groupString (from the server) and childString.
 */
public class MyExtendableListViewAdapter extends BaseExpandableListAdapter {

    @Override
    public int getGroupCount() {
        // A null groupString means the data has not arrived yet, and the list shows no groups.
        return NewTeachActivity.groupString == null ? 0 : NewTeachActivity.groupString.length;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childString must have an entry for every group index; that entry's length is the number
        // of children.
        return NewTeachActivity.childString[groupPosition].length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return NewTeachActivity.groupString[groupPosition];
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return NewTeachActivity.childString[groupPosition][childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are only positions, so they are not stable when the arrays change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    /**
     * The cast holds because both platform layouts used here have a TextView as their root, so
     * convertView reuse works for groups and children alike.
     */
    private static View text(View convertView, ViewGroup parent, int layout, Object text) {
        TextView v = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // String.valueOf turns a null entry into the text "null" instead of failing.
        v.setText(String.valueOf(text));
        return v;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list's child click callbacks to fire.
        return true;
    }
}

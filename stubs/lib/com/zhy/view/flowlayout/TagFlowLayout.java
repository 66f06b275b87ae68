// Stand-in for zhy FlowLayout 1.1.x (com.zhy.view.flowlayout), not served by any registry: only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/** Each tag sits in a checkable frame; a click toggles it, keeping at most maxSelectCount selected (-1: no limit). */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private int maxSelect = -1;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    /**
     * XML attributes such as max_select are not read in this stub, so the limit stays -1 until
     * setMaxSelectCount; the library takes it from the layout and also saves and restores the
     * selection with the instance state.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setMaxSelectCount(int count) { maxSelect = count; }

    public void setOnSelectListener(OnSelectListener listener) { onSelectListener = listener; }

    public void setOnTagClickListener(OnTagClickListener listener) { onTagClickListener = listener; }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final TagView tag = new TagView(getContext());
            View v = adapter.getView(this, i, adapter.getItem(i));
            v.setDuplicateParentStateEnabled(true);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            tag.addView(v, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(tag, lp != null ? lp : generateDefaultLayoutParams());
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    toggle(tag, position);
                    if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void toggle(TagView tag, int position) {
        if (!tag.isChecked()) {
            if (maxSelect == 1 && selected.size() == 1) {
                int previous = selected.iterator().next();
                check((TagView) getChildAt(previous), previous, false);
            } else if (maxSelect > 0 && selected.size() >= maxSelect) {
                return;
            }
            check(tag, position, true);
        } else {
            check(tag, position, false);
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

    private void check(TagView tag, int position, boolean on) {
        tag.setChecked(on);
        if (on) {
            selected.add(position);
            adapter.onSelected(position, tag.getChildAt(0));
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag.getChildAt(0));
        }
    }

    private static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) { super(context); }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            return checked ? mergeDrawableStates(state, CHECKED) : state;
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() { return checked; }

        @Override
        public void toggle() { setChecked(!checked); }
    }
}

// Stand-in for the flow layout library's TagFlowLayout (com.zhy.view.flowlayout.TagFlowLayout):
// a FlowLayout of the adapter's tag views; a tap selects or clears a tag (the tag view's selected
// state, and its checked state if it is Checkable) and reports the selected positions.
// An optional integer attribute "max_select" in the layout limits the selection (1 = single
// choice, where a tap on another tag moves the selection); without it any number may be selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private int maxSelect = -1;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("max_select".equals(attrs.getAttributeName(i))) {
                    maxSelect = attrs.getAttributeIntValue(i, -1);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            addView(tagView);
            if (adapter.preSelected.contains(i)) {
                selected.add(i);
                setChecked(tagView, true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            setChecked(getChildAt(position), false);
        } else if (maxSelect == 1 && selected.size() == 1) {
            int old = selected.iterator().next();
            selected.clear();
            setChecked(getChildAt(old), false);
            selected.add(position);
            setChecked(getChildAt(position), true);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        } else {
            selected.add(position);
            setChecked(getChildAt(position), true);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(getSelectedList());
        }
    }

    private static void setChecked(View tagView, boolean checked) {
        tagView.setSelected(checked);
        if (tagView instanceof Checkable) {
            ((Checkable) tagView).setChecked(checked);
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}

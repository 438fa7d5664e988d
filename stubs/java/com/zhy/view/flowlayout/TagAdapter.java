// Stand-in for the flow layout library's TagAdapter (com.zhy.view.flowlayout.TagAdapter):
// the tags' data, the view of each tag, and the tags selected when the layout first shows them.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> data;
    final Set<Integer> preSelected = new HashSet<>();

    public TagAdapter(List<T> datas) {
        this.data = datas;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setSelectedList(int... poses) {
        preSelected.clear();
        for (int pos : poses) {
            preSelected.add(pos);
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}

package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter in the RecyclerView style: subclasses create a MyHolder per row view
 * and bind it. A recycled row view keeps its holder in its tag.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Activity context;
    protected List<T> mList = new ArrayList<>();

    public MyBaseAdapter(Activity context) {
        this.context = context;
    }

    protected abstract MyHolder onCreateViewHolder(ViewGroup parent, int position);

    protected abstract void onBindViewHolder(MyHolder holder, int position);

    /**
     * The live list (an ArrayList).
     */
    public List<T> getDataList() {
        return mList;
    }

    /**
     * Replaces the rows with a copy of the given list.
     */
    public void setDataList(List<T> list) {
        mList.clear();
        addAll(list);
    }

    /**
     * Appends the rows; a null list adds nothing.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void add(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyHolder holder;
        if (convertView == null) {
            holder = onCreateViewHolder(parent, position);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (MyHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }
}

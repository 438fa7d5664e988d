package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaria.mlkl1.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base holding the data list and the item click listener. With a header
 * (addHeader), adapter position 0 is the header (view type 1) and list item i sits at position
 * i + 1 (view type 2); subclasses create and bind both.
 */
public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Activity mContext;
    protected List<T> mDataList = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;
    protected View headerView;

    public ListBaseAdapter(Activity context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addHeader(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 1;
        }
        return 2;
    }

    /**
     * Rows plus the header, if any.
     */
    @Override
    public int getItemCount() {
        return headerView == null ? mDataList.size() : mDataList.size() + 1;
    }

    /**
     * The live list (an ArrayList).
     */
    public List<T> getDataList() {
        return mDataList;
    }

    /**
     * Replaces the rows with a copy of the given list.
     */
    public void setDataList(List<T> list) {
        mDataList.clear();
        addAll(list);
    }

    /**
     * Appends the rows; a null list adds nothing.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}

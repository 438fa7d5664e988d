/*
 * Binds each PoiItem, an AMap search result, into a row of two text views. Rows are created and
 * reused through MyBaseAdapter.getView, which calls onCreateViewHolder only when convertView is
 * null.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.core.PoiItem;
import com.lanvaria.mlkl1.R;

/**
 * 功能： 附近地点列表适配器<br>
 * One row per place found around the map centre: its name and its address.
 */
public class LocationAdapter extends MyBaseAdapter<PoiItem> {

    public LocationAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the list, not the inflater, adds the row to parent.
        return new LocationHolder(LayoutInflater.from(context).inflate(R.layout.item_location, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        LocationHolder holder = (LocationHolder) viewHolder;
        PoiItem poiItem = mList.get(position);
        holder.tvTitle.setText(poiItem.getTitle());
        holder.tvAddress.setText(poiItem.getSnippet());
    }

    static class LocationHolder extends MyHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public LocationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows delivery traces. onBindViewHolder writes each trace's station text and time, then colours
 * the content, time and dot by position.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.DeliveryData;

/**
 * 物流轨迹适配器: the traces newest first, the first (newest) one highlighted.
 */
public class FastAdapter extends MyBaseAdapter<DeliveryData.TracesBean> {

    public FastAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FastHolder(LayoutInflater.from(context).inflate(R.layout.item_fast, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        FastHolder holder = (FastHolder) viewHolder;
        DeliveryData.TracesBean bean = mList.get(position);
        holder.tvContent.setText(bean.getAcceptStation());
        holder.tvTime.setText(bean.getAcceptTime());
        // Position 0 gets #E8546F and every other row gets #999999; with three traces, for
        // example, only the first is in the accent colour.
        int color = position == 0 ? Color.parseColor("#E8546F") : Color.parseColor("#999999");
        // All three views are recoloured on every bind, so a recycled holder that last showed row
        // 0 does not keep the accent colour.
        holder.tvContent.setTextColor(color);
        holder.tvTime.setTextColor(color);
        holder.vDot.setBackgroundColor(color);
    }

    static class FastHolder extends MyHolder {
        @BindView(R.id.v_dot)
        View vDot;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public FastHolder(View itemView) {
            super(itemView);
            // Sets the fields at construction, before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}

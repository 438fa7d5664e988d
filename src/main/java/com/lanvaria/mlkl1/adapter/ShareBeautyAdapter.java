/*
 * Binds each tile from the shop at the same index in mDataList, loading its head picture through
 * GlideUtils. Taps are forwarded with that index to the inherited onItemClickListener when one is
 * set.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.ShopBean;
import com.lanvaria.mlkl1.utils.GlideUtils;

/**
 * 功能： 附近门店适配器<br>
 * One tile per shop in the two-column grid: its picture, name and address.
 */
public class ShareBeautyAdapter extends ListBaseAdapter<ShopBean.DataBean.ListBean> {

    public ShareBeautyAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareBeautyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_beauty, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ShareBeautyHolder holder = (ShareBeautyHolder) viewHolder;
        ShopBean.DataBean.ListBean bean = mDataList.get(position);
        holder.tvName.setText(bean.getName());
        // The address text comes from the shop's position field.
        holder.tvAddress.setText(bean.getPosition());
        GlideUtils.with(mContext).load(bean.getHead_picture()).into(holder.ivIcon);
        // Set again on every bind, so a recycled tile reports the position it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a tap does nothing.
                if (onItemClickListener != null)
                    onItemClickListener.itemClick(v, position);
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields through
     * ShareBeautyAdapter$ShareBeautyHolder_ViewBinding.
     */
    static class ShareBeautyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        public ShareBeautyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Creates, by view type, either a header holder around the inherited headerView or a freshly
 * inflated service tile, and binds data only into tiles. Which position gets which type comes from
 * the inherited getItemViewType. Tile positions are shifted back past the header so they index
 * mDataList, and item clicks report that shifted index.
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
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.utils.GlideUtils;

/**
 * 功能： 店铺服务项目适配器<br>
 * The shop header (addHeader) at position 0, then one tile per service: cover, name and price.
 */
public class ShopInfoAdapter extends ListBaseAdapter<ProductBean.DataBean.ListBean> {

    public ShopInfoAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // No layout is inflated for the header; the existing headerView is wrapped as it is.
            return new HeaderHolder(headerView);
        }
        return new ShopInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Any other view type, such as the header, is left as created, and nothing is bound into
        // it.
        if (getItemViewType(position) == 2) {
            ShopInfoHolder holder = (ShopInfoHolder) viewHolder;
            // With a header, adapter position 1 is list item 0.
            final int mposition = headerView != null ? position - 1 : position;
            // For example, with a header the tile at adapter position 3 shows mDataList.get(2);
            // without one it shows mDataList.get(3).
            ProductBean.DataBean.ListBean bean = mDataList.get(mposition);
            holder.tvTitle.setText(bean.getName());
            holder.tvPrice.setText("￥" + bean.getPrice());
            GlideUtils.with(mContext).load(bean.getCover()).into(holder.ivIcon);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.itemClick(v, mposition);
                }
            });
        }
    }

    static class ShopInfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ShopInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

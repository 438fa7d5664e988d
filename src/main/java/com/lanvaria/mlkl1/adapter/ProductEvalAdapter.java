/*
 * Shows product reviews in a RecyclerView, one row per review with avatar, name, time, text, star
 * rating and an optional grid of images. Rows are built from the data list held by
 * ListBaseAdapter, and each holder's views are bound through ButterKnife.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.activity.BigImgActivity;
import com.lanvaria.mlkl1.bean.EvalBean;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 描述：商品评价列表适配器
 */

public class ProductEvalAdapter extends ListBaseAdapter<EvalBean.DataBean.ListBean> {

    public ProductEvalAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductEvalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_eval, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only ProductEvalHolder.
        ProductEvalHolder viewHolder = (ProductEvalHolder) holder;
        final EvalBean.DataBean.ListBean bean = mDataList.get(position);
        viewHolder.tvName.setText(bean.getNickname());
        viewHolder.tvTime.setText(bean.getAt_time());
        // Falls back to the default head image when the avatar fails to load.
        GlideUtils.with(mContext).load(bean.getFace()).error(R.mipmap.head_default).into(viewHolder.ivIcon);
        viewHolder.tvContent.setText(bean.getContent());
        // star arrives as a string and is parsed here, so it must hold a number such as "4.5".
        viewHolder.ratingBar.setStar(Float.parseFloat(bean.getStar()));
        // Rows with images get a fresh ImgAdapter on each bind. Rows without images hide the grid,
        // so a recycled row never shows images from an earlier review.
        if (bean.getImages() != null && bean.getImages().size() > 0) {
            viewHolder.gridImg.setVisibility(View.VISIBLE);
            ImgAdapter adapter = new ImgAdapter(mContext);
            viewHolder.gridImg.setAdapter(adapter);
            adapter.addAll(bean.getImages());
            viewHolder.gridImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int index, long arg3) {
                    // Opens the full-size viewer on the whole image list, starting at the tapped
                    // index.
                    Intent i = new Intent(mContext, BigImgActivity.class);
                    i.putExtra("list", (ArrayList) bean.getImages());
                    i.putExtra("index", index);
                    mContext.startActivity(i);
                }
            });
        } else {
            viewHolder.gridImg.setVisibility(View.GONE);
        }
    }

    static class ProductEvalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.grid_img)
        MyGridview gridImg;

        public ProductEvalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}

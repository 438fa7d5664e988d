/*
 * Shows search results as rows with a title, a secondary line, a price and a cover image, taking
 * each row's bean from mList by its position. The bean's type decides whether the secondary line
 * holds a sales count next to a price or a nickname alone. Holders come from inflating item_search
 * and are filled through the base class's create and bind hooks.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.SeachBean;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * 功能： 搜索页面适配器<br>
 */


public class SearchAdapter extends MyBaseAdapter<SeachBean.DataBean.ListBean> {



    public SearchAdapter(Activity context) {
        super(context);

    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new SearchHolder(LayoutInflater.from(context).inflate(R.layout.item_search, parent,false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        SearchHolder holder = (SearchHolder) viewHolder;
        SeachBean.DataBean.ListBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getName());

        // Rows of type "1" show their sales count and price. Any other type puts the nickname in
        // the sales field and shows no price.
        if(TextUtils.equals("1",bean.getType())){
            holder.tvSaleNum.setText("销量: "+bean.getSales_num());
            holder.tvPriceFirst.setText("￥"+bean.getPrice());

        }else{
            holder.tvSaleNum.setText(bean.getNickname());
            // The price is cleared because a reused row may still show the price of a type "1"
            // item.
            holder.tvPriceFirst.setText("");
        }
        GlideUtils.with(context).load(bean.getCover()).into(holder.ivIcon);

    }

    static class SearchHolder extends MyHolder{

        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_saleNum)
        TextView tvSaleNum;
        @BindView(R.id.tv_price_first)
        TextView tvPriceFirst;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public SearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}

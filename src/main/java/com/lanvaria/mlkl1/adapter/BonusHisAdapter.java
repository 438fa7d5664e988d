/*
 * Lists bonus records in rows of the shared item_his layout. onCreateViewHolder makes a
 * BonusHisHolder, and onBindViewHolder copies the bean at the same position in mList into its
 * three TextViews. ConsumAdapter inflates the same layout, so both read the same view IDs.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.BonusHis;

/**
 * 奖金明细适配器: each row shows the record's remark, time and amount.
 */
public class BonusHisAdapter extends MyBaseAdapter<BonusHis.DataBean.ListBean> {

    public BonusHisAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BonusHisHolder(LayoutInflater.from(context).inflate(R.layout.item_his, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        BonusHisHolder holder = (BonusHisHolder) viewHolder;
        BonusHis.DataBean.ListBean bean = mList.get(position);
        holder.tvContent.setText(bean.getRemark());
        holder.tvTime.setText(bean.getAt_time());
        // Money is shown as the raw string from the bean, with no sign or currency added.
        holder.tvNumber.setText(bean.getMoney());
    }

    static class BonusHisHolder extends MyHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public BonusHisHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so the fields are set before any bind.
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists balance records in item_his rows, the layout BonusHisAdapter also uses. onCreateViewHolder
 * makes a ConsumHolder, and onBindViewHolder copies the remark, time and money of the bean at that
 * position in mList into it.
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
import com.lanvaria.mlkl1.bean.Consum;

/**
 * 余额明细适配器: each row shows the record's remark, time and amount.
 */
public class ConsumAdapter extends MyBaseAdapter<Consum.DataBean.ListBean> {

    public ConsumAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConsumHolder(LayoutInflater.from(context).inflate(R.layout.item_his, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        ConsumHolder holder = (ConsumHolder) viewHolder;
        Consum.DataBean.ListBean bean = mList.get(position);
        holder.tvContent.setText(bean.getRemark());
        holder.tvTime.setText(bean.getAt_time());
        // The money string goes in unchanged, with no currency sign or formatting.
        holder.tvNumber.setText(bean.getMoney());
    }

    static class ConsumHolder extends MyHolder {
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public ConsumHolder(View itemView) {
            super(itemView);
            // Runs in the constructor so the three fields exist before the first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}

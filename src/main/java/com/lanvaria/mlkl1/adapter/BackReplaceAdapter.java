/*
 * Shows after-sale (退换货) orders in a list. onCreateViewHolder inflates item_back_replace into a
 * BackReplaceHolder, and onBindViewHolder fills it from the bean at the same index in mList, the
 * list kept by MyBaseAdapter.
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
import com.lanvaria.mlkl1.bean.BackReplace;

/**
 * 退换货单列表适配器
 */
public class BackReplaceAdapter extends MyBaseAdapter<BackReplace.DataBean.ListBean> {

    public BackReplaceAdapter(Activity context) {
        super(context);
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackReplaceHolder(LayoutInflater.from(context).inflate(R.layout.item_back_replace, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever builds BackReplaceHolder.
        BackReplaceHolder holder = (BackReplaceHolder) viewHolder;
        BackReplace.DataBean.ListBean bean = mList.get(position);
        // Number, type and time get a fixed Chinese label before the value; the status is shown
        // bare.
        holder.tvOrderNo.setText("售后编号: " + bean.getRefund_no());
        holder.tvStatus.setText(bean.getStatus_name());
        holder.tvType.setText("售后类型: " + bean.getType_name());
        holder.tvTime.setText("申请时间: " + bean.getAt_time());
    }

    static class BackReplaceHolder extends MyHolder {
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public BackReplaceHolder(View itemView) {
            super(itemView);
            // Binds the four @BindView fields to views inside this row, so they are set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}

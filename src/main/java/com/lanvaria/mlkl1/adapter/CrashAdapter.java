/*
 * Shows a fixed list of two cash-out choices and marks one as chosen. The constructor fills mList,
 * and setSelectIndex stores the choice and redraws. onBindViewHolder checks the radio button only
 * in the row whose position equals selectIndex.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;

/**
 * 提现方式: row 0 cashes out to the balance, row 1 to Alipay. One row is selected at a time,
 * the balance at first.
 */
public class CrashAdapter extends MyBaseAdapter<String> {

    private int selectIndex = 0;

    public CrashAdapter(Activity context) {
        super(context);
        mList.add("提现到余额");
        mList.add("提现到支付宝");
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * No range check: a value other than 0 or 1 leaves every row unchecked until it is set again.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrashHolder(LayoutInflater.from(context).inflate(R.layout.item_crash, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        CrashHolder holder = (CrashHolder) viewHolder;
        holder.tvName.setText(mList.get(position));
        // Set on every bind so a recycled row drops an old check. For example, after
        // setSelectIndex(1) row 0 shows unchecked and row 1 checked.
        holder.rbCheck.setChecked(position == selectIndex);
    }

    static class CrashHolder extends MyHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rb_check)
        RadioButton rbCheck;

        public CrashHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

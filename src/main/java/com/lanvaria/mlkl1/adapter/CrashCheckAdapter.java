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
import com.lanvaria.mlkl1.bean.CrashCheck;

/**
 * 提现审核进度适配器: each row shows the amount, the time and the review state.
 */
public class CrashCheckAdapter extends MyBaseAdapter<CrashCheck.DataBean.ListBean> {

    /**
     * The page's status filter: "" lists every state, so only then does a row show its state;
     * a page of one state has it in its tab title.
     */
    private String type = "";

    public CrashCheckAdapter(Activity context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CrashCheckHolder(LayoutInflater.from(context).inflate(R.layout.item_crash_check, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, int position) {
        CrashCheckHolder holder = (CrashCheckHolder) viewHolder;
        CrashCheck.DataBean.ListBean bean = mList.get(position);
        holder.tvNumber.setText("提现金额: ￥" + bean.getMoney());
        holder.tvTime.setText(bean.getAt_time());
        holder.tvStatus.setText(bean.getStatus_name());
        holder.tvStatus.setVisibility(TextUtils.isEmpty(type) ? View.VISIBLE : View.GONE);
    }

    static class CrashCheckHolder extends MyHolder {
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public CrashCheckHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

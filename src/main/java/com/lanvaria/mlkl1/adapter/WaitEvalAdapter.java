/*
 * Lists goods that are awaiting a review or already reviewed, depending on type. When type is "1",
 * the row button opens an existing review through lookEval; any other value labels the button for
 * a new review and calls eval. The adapter only routes taps: both button actions and the whole-row
 * tap go to listeners along with the row position. setType switches every row at once by redrawing
 * the list.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.WaitEval;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class WaitEvalAdapter extends ListBaseAdapter<WaitEval.DataBean.ListBean> {

    /**
     * Shared by all rows. It defaults to "0", so rows start in evaluate mode.
     */
    private String type = "0";
    private BtnOClickListener btnOClickListener;

    public WaitEvalAdapter(Activity context) {
        super(context);
    }


    public interface BtnOClickListener {
        void eval(int pos);

        void lookEval(int pos);
    }


    public void setBtnOClickListener(BtnOClickListener btnOClickListener) {
        this.btnOClickListener = btnOClickListener;
    }

    /**
     * Redraws all rows because the button label is decided in onBindViewHolder.
     */
    public void setType(String type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WaitEvalHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wait_eval,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        WaitEvalHolder holder = (WaitEvalHolder) holder1;
        WaitEval.DataBean.ListBean bean = mDataList.get(position);

        // Any value other than "0" or "1" falls back to the evaluate label, matching the click
        // handler below, which treats everything except "1" as eval.
        switch (type) {
            case "0":
                holder.tvEval.setText("立即评价");
                break;
            case "1":
                holder.tvEval.setText("查看评价");
                break;
            default:
                holder.tvEval.setText("立即评价");
                break;
        }

        // The type line is shown only for a non-empty attr, as "attr_name: attr".
        if (!TextUtils.isEmpty(bean.getAttr())) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(bean.getAttr_name() + ": " + bean
                    .getAttr());
        } else {
            holder.tvType.setVisibility(View.GONE);
        }

        holder.tvTitle.setText(bean.getName());
        holder.tvPrice.setText("￥" + bean.getPrice());
        GlideUtils.with(mContext).load(bean.getCover()).into(holder.ivIcon);
        holder.tvEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type is read at tap time, not bind time, so a setType call changes the action
                // even before the row is redrawn.
                if (TextUtils.equals("1", type)) {
                    if (btnOClickListener != null)
                        btnOClickListener.lookEval(position);
                } else {
                    if (btnOClickListener != null)
                        btnOClickListener.eval(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because the row listener is optional.
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(v, position);
                }
            }
        });
    }


    static class WaitEvalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_eval)
        TextView tvEval;
        @BindView(R.id.tv_type)
        TextView tvType;

        public WaitEvalHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Lists the goods of one order and can show an after-sales button on each line. setShow toggles
 * that button on every row by refreshing the list. setApplyClickListener registers who receives
 * the tapped line's position. MyBaseAdapter.getView creates and reuses rows and calls
 * onBindViewHolder each time a row is displayed.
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
import com.lanvaria.mlkl1.bean.GoodsOrderInfo;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * 订单详情的商品列表适配器. With show set, each line offers 申请售后.
 */
public class OrderInfoAdapter extends MyBaseAdapter<GoodsOrderInfo.DataBean.GoodsBean> {

    private boolean show = false;
    /**
     * Receives the mList position of the line whose button was tapped; while null, taps do
     * nothing.
     */
    private ApplyClickListener applyClickListener;

    public OrderInfoAdapter(Activity context) {
        super(context);
    }

    public void setShow(boolean show) {
        this.show = show;
        notifyDataSetChanged();
    }

    public void setApplyClickListener(ApplyClickListener applyClickListener) {
        this.applyClickListener = applyClickListener;
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_order_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder viewHolder, final int position) {
        OrderInfoHolder holder = (OrderInfoHolder) viewHolder;
        GoodsOrderInfo.DataBean.GoodsBean bean = mList.get(position);
        holder.tvTitle.setText(bean.getName());
        // tvType shows "attr_name: attr" only when attr is non-empty; for example, "Color" and
        // "Red" give "Color: Red". Otherwise it is hidden, so a reused row does not keep the
        // previous line's spec.
        if (!TextUtils.isEmpty(bean.getAttr())) {
            holder.tvType.setVisibility(View.VISIBLE);
            holder.tvType.setText(bean.getAttr_name() + ": " + bean.getAttr());
        } else {
            holder.tvType.setVisibility(View.GONE);
        }
        // Price and quantity are joined as given; for example, price 12.5 and num 2 show "￥12.5"
        // and "x 2".
        holder.tvPrice.setText("￥" + bean.getPrice());
        holder.tvNumber.setText("x " + bean.getNum());
        GlideUtils.with(context).load(bean.getCover()).into(holder.ivIcon);
        holder.tvApply.setVisibility(show ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind, so the captured position matches the row's current
        // record. applyClickListener is read at click time, so a listener set after binding still
        // receives taps.
        holder.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyClickListener != null) {
                    applyClickListener.click(position);
                }
            }
        });
    }

    static class OrderInfoHolder extends MyHolder {
        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.tv_apply)
        TextView tvApply;

        public OrderInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the caller to act on a tapped after-sales button; position indexes
     * getDataList().
     */
    public interface ApplyClickListener {
        void click(int position);
    }
}

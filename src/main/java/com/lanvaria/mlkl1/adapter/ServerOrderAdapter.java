/*
 * Turns each service order in mDataList into a row with the name, price and cover of its first
 * goods entry, plus the order total and status name. Every order must therefore carry at least one
 * goods entry. Rows with a visible button strip send cancel and pay taps to the BtnClickListener.
 * A tap elsewhere on the row goes to the inherited onItemClickListener. Each callback gets the
 * position the row was last bound at.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.ServerOrder;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * @desc : 服务订单列表的适配器
 */
public class ServerOrderAdapter extends ListBaseAdapter<ServerOrder.DataBean.ListBean> {

    /**
     * May stay null. The handlers read it at click time, so a listener set after the rows are
     * bound still gets their taps.
     */
    private BtnClickListener btnClickListener;

    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public ServerOrderAdapter(Activity context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        return new ServerOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_server_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerOrderHolder viewHolder = (ServerOrderHolder) holder;
        ServerOrder.DataBean.ListBean listBean = mDataList.get(position);
        // A service order holds one item, shown from the first entry of getGoods().
        ServerOrder.DataBean.ListBean.GoodsBean goodsBean = listBean.getGoods().get(0);
        viewHolder.tvTitle.setText(goodsBean.getName());
        // The price string is shown as received after a ￥ sign, so "88.00" appears as ￥88.00 with
        // no rounding.
        viewHolder.tvPrice.setText("￥" + goodsBean.getPrice());
        GlideUtils.with(mContext).load(goodsBean.getCover()).into(viewHolder.ivIcon);
        viewHolder.tvAllPrice.setText("￥" + listBean.getTotal_price());
        viewHolder.tvStatus.setText(listBean.getStatus_name());
        // Cancel and pay are offered only for the unpaid statuses "0" and "2".
        if (TextUtils.equals("0", listBean.getStatus()) || TextUtils.equals("2", listBean.getStatus())) {
            viewHolder.llBtn.setVisibility(View.VISIBLE);
        } else {
            // Recycled holders keep their old visibility, so the strip must be hidden here.
            // Otherwise a row reused from a status "0" order would still show cancel and pay.
            viewHolder.llBtn.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind, so a recycled row reports its new position and not
        // the one it had before.
        viewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    // The index passed is the same one used on mDataList above, since this adapter
                    // applies no header offset.
                    btnClickListener.cancel(position);
                }
            }
        });
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener != null) {
                    btnClickListener.pay(position);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.itemClick(v, position);
                }
            }
        });
    }

    /**
     * Fields are package-private so the binding class in this package can assign them.
     */
    static class ServerOrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_allPrice)
        TextView tvAllPrice;
        @BindView(R.id.tv_left)
        TextView tvLeft;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.ll_btn)
        LinearLayout llBtn;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public ServerOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the two buttons of an order row, with the row's adapter position.
     */
    public interface BtnClickListener {
        void cancel(int clickIndex);
        void pay(int clickIndex);
    }
}

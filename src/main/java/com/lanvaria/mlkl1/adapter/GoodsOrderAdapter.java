/*
 * Shows goods orders in a RecyclerView, one row per order. A row draws either a strip of cover
 * thumbnails or the details of a single item. The constructor works out once how many thumbnails
 * fit across the screen, and onBindViewHolder reads that count and the thumbnail size for every
 * row. Row clicks go to the inherited onItemClickListener, and the two button clicks go to a
 * BtnClickListener. Both are looked up at click time, so they can be set before or after rows are
 * bound.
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
import com.lanvaria.mlkl1.bean.GoodsOrder;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * @desc : 商品订单列表的适配器
 */
public class GoodsOrderAdapter extends ListBaseAdapter<GoodsOrder.DataBean.ListBean> {

    /**
     * Receives cancel and pay clicks. It may stay null, and then those clicks do nothing.
     */
    private BtnClickListener btnClickListener;
    /**
     * 设置图片
     */
    private int width = 0;
    private int height = 0;
    private int space = 0;//间距
    /**
     * Caps the thumbnail strip; goods beyond this count are not drawn.
     */
    private int maxNum = 0;//列数


    public void setBtnClickListener(BtnClickListener btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public GoodsOrderAdapter(Activity context) {
        super(context);
        width = DensityUtil.dip2px(context, 60);
        height = DensityUtil.dip2px(context, 61);
        space = DensityUtil.dip2px(context, 10);
        // The usable width is the window width less 30 dp, and dividing it by image plus gap gives
        // the count. Example: with a 1080 px window and dip2px returning 90, 180 and 30 for 30, 60
        // and 10 dp, the count is 990 / (180 + 30) = 4. A gap is counted for every image, the
        // first one included although it has no margin, which leaves one gap of slack.
        int allWidth = SystemUtil.getWindowWidth() - DensityUtil.dip2px(context, 30);
        maxNum = allWidth / (width + space);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServerOrderHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerOrderHolder viewHolder = (ServerOrderHolder) holder;
        GoodsOrder.DataBean.ListBean listBean = mDataList.get(position);
         // More than one item shows thumbnails only; exactly one shows its title, price and
         // attribute. The goods list must hold at least one item, because the single-item branch
         // reads index 0.
         if (listBean.getGoods().size() > 1) {
            viewHolder.llImags.setVisibility(View.VISIBLE);
            viewHolder.llInfo.setVisibility(View.GONE);
            int realNum = listBean.getGoods().size() > maxNum ? maxNum : listBean.getGoods().size();
            // Rows are recycled, so the strip left by a previous bind is emptied before new
            // thumbnails are added.
            viewHolder.llImags.removeAllViews();
            for (int i = 0; i < realNum; i++) {
                RoundImageView roundImageView = new RoundImageView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                // Only images after the first get a left margin, so gaps fall between thumbnails
                // and not before the first one.
                if (i != 0) {
                    layoutParams.leftMargin = space;
                }
                roundImageView.setLayoutParams(layoutParams);
                roundImageView.setType(RoundImageView.TYPE_ROUND);
                roundImageView.setBorderRadius(4);
                GlideUtils.with(mContext).load(listBean.getGoods().get(i).getCover()).into(roundImageView);
                viewHolder.llImags.addView(roundImageView);
            }
        } else {
            viewHolder.llImags.setVisibility(View.GONE);
            viewHolder.llInfo.setVisibility(View.VISIBLE);
            GoodsOrder.DataBean.ListBean.GoodsBean goodsBean = listBean.getGoods().get(0);
             viewHolder.tvTitle.setText(goodsBean.getName());
            viewHolder.tvPrice.setText("￥" + goodsBean.getPrice());
            // An empty or null attribute hides the line, so a recycled row does not keep the
            // previous order's attribute text.
            if (!TextUtils.isEmpty(goodsBean.getAttr())) {
                viewHolder.tvType.setVisibility(View.VISIBLE);
                viewHolder.tvType.setText(goodsBean.getAttr_name() + ": " + goodsBean.getAttr());
            } else {
                viewHolder.tvType.setVisibility(View.GONE);
            }
            GlideUtils.with(mContext).load(goodsBean.getCover()).into(viewHolder.ivIcon);
         }
        viewHolder.tvAllPrice.setText("￥" + listBean.getTotal_price());
        viewHolder.tvStatus.setText(listBean.getStatus_name());
        // Status is compared as text. Only "0" and "2" show the button bar; every other value,
        // null included, hides it.
        if (TextUtils.equals("0", listBean.getStatus()) || TextUtils.equals("2", listBean.getStatus())) {
            viewHolder.llBtn.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llBtn.setVisibility(View.GONE);
        }
        // These listeners capture this bind's position and are replaced on every bind, so a
        // recycled row reports its current position.
        viewHolder.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener!= null){
                    btnClickListener.cancel(position);
                }
            }
        });
        viewHolder.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btnClickListener!= null){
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

    static class ServerOrderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        RoundImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_number)
        TextView tvNumber;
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
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.ll_imgs)
        LinearLayout llImags;
        @BindView(R.id.tv_type)
        TextView tvType;

        public  ServerOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
         }
    }

    /**
     * Both methods receive the adapter position of the row whose left (cancel) or right (pay) text
     * was clicked.
     */
    public interface BtnClickListener {
        void cancel(int clickIndex);
        void pay(int clickIndex);
    }
}

/*
 * Shows products as square tiles in a RecyclerView after an optional header, and gives flash-sale
 * items ("s") a running countdown. Each page's end times, in seconds, are moved from the server
 * clock onto the local clock in addAll, using the server time given beforehand through
 * setCurrentTime. From then on the time left is the end time less System.currentTimeMillis. The
 * countdown starts in bindData, restarts in onViewAttachedToWindow and stops in
 * onViewDetachedFromWindow, and at zero the tile trades its timer row for the ended label. View
 * type 1 is the header and type 2 a product tile.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.ProductBean;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.LogUtil;
import com.lanvaria.mlkl1.utils.SystemUtil;

import java.util.List;

/**
 * 功能： 首页活动适配器<br>
 */


public class ProductShopAdapter extends ListBaseAdapter<ProductBean.DataBean.ListBean> {

    /**
     * Side in pixels of each tile's square image frame, computed once in the constructor and
     * applied by initView.
     */
    int size = 0;
    /**
     * Server time in seconds that addAll measures end times against; it starts at 0, so it must be
     * set before each page is added.
     */
    private long currentTime  = 0L;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public ProductShopAdapter(Activity context) {
        super(context);
        // Two tiles per row with a 6 dp gap: for a 1080 px window at 3 px per dp, (1080 - 18) / 2
        // = 531 px.
        size = (SystemUtil.getWindowWidth() - DensityUtil.dip2px(context,6))/2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 wraps the shared headerView; every other type inflates a fresh product tile.
        if (viewType == 1) {
            return new HeaderHolder(headerView);
        }
        return new ProductShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_active,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        int itemViewType = getItemViewType(position);
        // Only product tiles are bound; the header holder carries no data.
        if (itemViewType == 2) {

            final ProductShopHolder holder = (ProductShopHolder) viewHolder;
            int mposition = position;
            // With a header, adapter position p shows list item p - 1.
            if(headerView != null){
                mposition = position -1;
            }
            // The click callback reports the list index, not the adapter position.
            final int positionFina = mposition;

            // initView squares the image frame and strikes through the old price on every bind.
            holder.initView(size);
            //应对itemView的复用
            holder.changeUI(false);

            // The end time was moved to the local clock when the page arrived (addAll).
            holder.bindData(mDataList.get(mposition),mContext);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null){
                        onItemClickListener.itemClick(v,positionFina);
                    }
                }
            });

            // Set on each bind so that, when it runs out, a reused timer flips the tile it now
            // holds to the ended state.
            holder.countDV.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                        holder.changeUI(true);
                }
            });
        }

    }

    /**
     * Each page's items get their end time moved once, when they arrive, with the server time
     * given just before through setCurrentTime (setDataList also ends here).
     */
    @Override
    public void addAll(List<ProductBean.DataBean.ListBean> list) {
        // A null list skips the shift and is handed to the base class unchanged.
        if (list != null) {
            for (ProductBean.DataBean.ListBean bean : list) {
                // Only items with both start and end times are shifted. The end time must parse as
                // a long, or NumberFormatException leaves the page unadded.
                if(!TextUtils.isEmpty(bean.getActivity_start_time())&&!TextUtils.isEmpty(bean.getActivity_end_time())){
                    // Example: an end of 1000 s and a server time of 900 s give 100000 ms left; at
                    // a local clock of 950000 ms the new end is (950000 + 100000) / 1000 = 1050 s.
                    long start_currentDiff = (Long.parseLong(bean.getActivity_end_time()) - currentTime)*1000;
                    // The bean is changed in place, so adding the same bean twice would shift it
                    // twice.
                    bean.setActivity_end_time(String.valueOf((System.currentTimeMillis()+start_currentDiff)/1000));
                }
            }
        }
        super.addAll(list);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The holder's current adapter position, turned into a list index below.
        int adapterPosition = holder.getAdapterPosition();
        // With a header, list item i sits at adapter position i + 1.
        int dataPosition = headerView != null ? adapterPosition - 1 : adapterPosition;
        // Only positions that fall inside the data list are looked up.
        if(mDataList.size() > dataPosition){
            int itemViewType = getItemViewType(adapterPosition);
            if (itemViewType == 2) {
                ProductShopHolder holder1 = (ProductShopHolder) holder;
                ProductBean.DataBean.ListBean bean = mDataList.get(dataPosition);
                // Only flash-sale items with an end time restart their timer, which detaching
                // stopped. The time left is recomputed from the local clock, so time spent off
                // screen is counted.
                if(TextUtils.equals("s",bean.getActivity())&&!TextUtils.isEmpty(bean.getActivity_end_time())){
                    holder1.refreshTime(Long.parseLong(bean.getActivity_end_time())*1000-System.currentTimeMillis());

                }
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        int adapterPosition = holder.getAdapterPosition();
        LogUtil.e("position:"+adapterPosition);
        // Stops the countdown of a tile that left the screen so it no longer ticks. The holder's
        // own type is read, as a reload detaches holders whose position is already unknown (-1).
        if (holder.getItemViewType() == 2) {
            ((ProductShopHolder)holder).getCountDV().stop();;
        }
    }

    /**
     * Views of one product tile, filled by the generated
     * ProductShopAdapter$ProductShopHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ProductShopHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.countDV)
        CountdownView countDV;
        @BindView(R.id.fl_downTime)
        FrameLayout flDownTime;
        @BindView(R.id.ll_downTime)
        LinearLayout llDownTime;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_activePrice)
        TextView tvActivePrice;
        @BindView(R.id.tv_oldPrice)
        TextView tvOldPrice;
        @BindView(R.id.fl_top)
        FrameLayout flTop;
        @BindView(R.id.tv_active_end)
        TextView tvActiveEnd;
        @BindView(R.id.tv_yuan)
        TextView tvYuan;

        public ProductShopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        /**
         * Fills the tile by activity kind: "p" shows the promotion label with the activity price
         * and the old price, "s" also shows and starts the countdown, and any other value shows
         * only the plain price. The price chosen decides the free label below.
         */
        public void bindData(ProductBean.DataBean.ListBean bean,Activity mContext){
            tvTitle.setText(bean.getName());
            String price;
            if(TextUtils.equals("p",bean.getActivity())){
                flDownTime.setVisibility(View.GONE);
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("促销");
                tvActivePrice.setText(bean.getActivity_price());
                tvOldPrice.setText("￥"+bean.getPrice());
                price = bean.getActivity_price();

            }else if(TextUtils.equals("s",bean.getActivity())){
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("秒杀");
                flDownTime.setVisibility(View.VISIBLE);
                tvActivePrice.setText(bean.getActivity_price());
                tvOldPrice.setText("￥"+bean.getPrice());
                // The time left: the end (seconds, on the local clock) less the local now.
                refreshTime(Long.parseLong(bean.getActivity_end_time())*1000-System.currentTimeMillis());
                price = bean.getActivity_price();
            }else{
                tvType.setVisibility(View.GONE);
                flDownTime.setVisibility(View.GONE);
                tvActivePrice.setText(bean.getPrice());
                tvOldPrice.setText("");
                price = bean.getPrice();
            }

            // A price that parses to zero, such as "0.00", replaces the amount with 免费 and hides
            // the currency sign. An unparsable price only prints a stack trace and keeps the text
            // already set.
            if(!TextUtils.isEmpty(price)){
                try {
                    if(Double.parseDouble(price) == 0){
                        tvYuan.setVisibility(View.GONE);
                        tvActivePrice.setText("免费");
                    }else{
                        tvYuan.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            GlideUtils.with(mContext).load(bean.getCover()).into(ivIcon);
        }

        /**
         * Squares the image frame to size and draws the old price struck through.
         */
        public void initView(int size){
            ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            flTop.setLayoutParams(layoutParams);
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        }

        public CountdownView getCountDV(){
            return countDV;
        }

        /**
         * time is the milliseconds left. Above zero, the timer is shown and counts down from it;
         * at zero or less, the ended label shows and the timer stops at all zeros.
         */
        public void refreshTime(long time){
            if(time > 0){
                changeUI(false);
                countDV.start(time);
            }else{//倒计时结束时调用
                changeUI(true);
                countDV.stop();
                countDV.allShowZero();

            }
        }

        /**
         * The timer row and the ended label are always shown as opposites.
         */
        public void changeUI(boolean isEnd){
            llDownTime.setVisibility(isEnd?View.GONE:View.VISIBLE);
            tvActiveEnd.setVisibility(isEnd?View.VISIBLE:View.GONE);
        }
    }

}

/*
 * Lays out home-page promotion goods as cards with a square cover. The constructor computes the
 * cover size once. Each bind first resets the card's layout through initView and then fills its
 * text and image through bindData, in that order.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;

/**
 * @des 首页活动的适配器
 */
public class HomeActiveAdapter extends MyBaseAdapter<HomeBean.DataBean.PromotionGoodsBean> {

    private int size = 0;

    public HomeActiveAdapter(Activity context) {
        super(context);
        // Cover side is a third of the window width less 24 dp. Example: with a 1080 px window and
        // dip2px(24) returning 72, each side is (1080 - 72) / 3 = 336 px. Integer division drops
        // any remainder.
        size = (SystemUtil.getWindowWidth() - DensityUtil.dip2px(context, 24)) / 3;
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeActiveHolder(LayoutInflater.from(context).inflate(R.layout.item_home_active_1, parent, false));
    }

    @Override
    protected void onBindViewHolder(MyHolder holder, int position) {
        HomeActiveHolder homeActiveHolder = ((HomeActiveHolder) holder);
        // The row layout also holds a countdown, and initView hides it here.
        homeActiveHolder.initView(size);
        homeActiveHolder.bindData(mList.get(position), context);
    }


    static class HomeActiveHolder extends MyHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.countDV)
        CountdownView countDV;
        @BindView(R.id.fl_downTime)
        FrameLayout flDowntime;
        @BindView(R.id.ll_downTime)
        LinearLayout llDownTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_activePrice)
        TextView tvActivePrice;
        @BindView(R.id.tv_oldPrice)
        TextView tvOldPrice;
        @BindView(R.id.fl_top)
        FrameLayout flTop;

        public HomeActiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * setFlags replaces every paint flag with anti-aliasing plus strike-through, so the old
         * price is always drawn struck out, whatever flags it had before. measure(0, 0) passes an
         * unspecified measure spec with no size limit.
         */
        public void initView(int size) {
            flDowntime.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            flTop.setLayoutParams(layoutParams);
            tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            itemView.measure(0, 0);
        }

        /**
         * The active price is shown as received, while the old price gets a ￥ prefix.
         */
        public void bindData(HomeBean.DataBean.PromotionGoodsBean data, Activity context) {
            tvTitle.setText(data.getName());
            tvActivePrice.setText(data.getActivity_price());
            tvOldPrice.setText("￥" + data.getPrice());
            GlideUtils.with(context).load(data.getCover()).into(ivIcon);
        }
    }
}

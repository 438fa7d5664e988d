/*
 * Lays out flash-sale goods as square-cover cards with a live countdown, one card per item. addAll
 * turns each item's remaining seconds into a stored end time. Every countdown is then worked out
 * from that end time and the current clock, once in bindData and again each time the countdown
 * view is attached to the window. Detaching stops the countdown, and reaching zero switches the
 * card from the countdown to the ended text.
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

import java.util.List;

/**
 * @des 秒杀活动的适配器
 */
public class HomeKillAdapter extends MyBaseAdapter<HomeBean.DataBean.SeckillGoodsBean> {

    private int size = 0;

    public HomeKillAdapter(Activity context) {
        super(context);
        // Cover side, computed the same way as in the promotion adapter: a third of the window
        // width less 24 dp.
        size = (SystemUtil.getWindowWidth() - DensityUtil.dip2px(context, 24)) / 3;
    }

    @Override
    protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeKillHolder(LayoutInflater.from(context).inflate(R.layout.item_home_active_1, parent, false));
    }

    @Override
    protected void onBindViewHolder(final MyHolder holder, final int position) {
        final HomeKillHolder homeKillHolder = (HomeKillHolder) holder;
        homeKillHolder.initView(size);
        // Holders are reused, so a card left in the ended state by an earlier item must show the
        // countdown again before the new data starts one.
        homeKillHolder.changeUI(false);//先恢复初试的状态
        homeKillHolder.bindData(mList.get(position), context);
        // When the countdown finishes, the card switches to the ended text.
        homeKillHolder.getCountDV().setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                homeKillHolder.changeUI(true);
            }
        });
        dealWithLifeCycle(homeKillHolder,position);//处理holder 生命周期变化
     }

    /**
     * The end time is worked out once, when the data arrives, so a later rebind counts down the
     * time that is really left.
     */
    @Override
    public void addAll(List<HomeBean.DataBean.SeckillGoodsBean> list) {
        // A null list skips the conversion and is passed on unchanged.
        if (list != null) {
            // Beans are changed in place, so the caller's objects carry the end time as well.
            for (HomeBean.DataBean.SeckillGoodsBean bean : list) {
                //根据当前时间和往后的剩余时间，计算得到最终的页面显示
                long currentTimestamp = System.currentTimeMillis();
                // getSurplus must parse as a whole number of seconds, or Long.parseLong throws.
                // Example: surplus "5" at a clock of 10,500 ms gives an end of 15,500 ms, stored
                // as "15". The division drops the 500 ms, so a bind at 12,000 ms computes 15,000 -
                // 12,000 = 3,000 ms left.
                long endTimestamp = Long.parseLong(bean.getSurplus()) * 1000 + currentTimestamp;
                bean.setActivity_end_time(String.valueOf(endTimestamp / 1000));
            }
        }
        super.addAll(list);
    }

    /**
     * On reattach, restarts the countdown from the stored end time. On detach, stops it. The
     * listener of the row's previous bind is taken off first.
     */
    private void dealWithLifeCycle(final HomeKillHolder homeKillHolder, final int position) {
        homeKillHolder.getCountDV().removeOnAttachStateChangeListener(homeKillHolder.lifeCycleListener);
        homeKillHolder.lifeCycleListener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Position is checked against the current list size, so a row attached again after
                // the list shrank does not read past its end. The stored end time is parsed the
                // same way bindData parses it.
                if (mList.size() > position){
                    long endTimestamp = Long.parseLong(mList.get(position).getActivity_end_time())*1000;
                    long newSurplusTime = endTimestamp - System.currentTimeMillis();
                    homeKillHolder.refreshTime(newSurplusTime);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                homeKillHolder.getCountDV().stop();
            }
        };
        homeKillHolder.getCountDV().addOnAttachStateChangeListener(homeKillHolder.lifeCycleListener);
    }


    static class HomeKillHolder extends MyHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.countDV)
        CountdownView countDV;
        @BindView(R.id.fl_downTime)
        FrameLayout flDownTime;
        @BindView(R.id.tv_active_end)
        TextView tvActiveEnd;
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
        /**
         * The attach listener added by the most recent bind. It is kept so the next bind can
         * remove it before adding its own.
         */
        View.OnAttachStateChangeListener lifeCycleListener;

        public HomeKillHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Unlike the promotion card, this one shows the countdown frame. Size sets both sides of
         * the square cover, and setFlags replaces all paint flags with anti-aliasing plus
         * strike-through.
         */
        public void initView(int size) {
                        flDownTime.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            flTop.setLayoutParams(layoutParams);
            tvOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
         }

        public void bindData(HomeBean.DataBean.SeckillGoodsBean data, Activity context) {
             tvTitle.setText(data.getName());
            tvOldPrice.setText("￥" + data.getPrice());
            tvActivePrice.setText(data.getActivity_price());
            GlideUtils.with(context).load(data.getCover()).into(ivIcon);
            // CountdownView takes milliseconds: the stored end (seconds) less the local now.
            long realActiveSurplusTime = Long.parseLong(data.getActivity_end_time()) * 1000 - System.currentTimeMillis();
            refreshTime(realActiveSurplusTime);
        }

        /**
         * A positive time in milliseconds starts the countdown. Zero or less stops it and shows
         * all zeros, so an item whose end time has passed never counts down.
         */
        public void refreshTime(long realActiveSurplusTime) {
            if (realActiveSurplusTime > 0) {
                countDV.start(realActiveSurplusTime);//开始运行
            } else {
                countDV.stop();//停止运行
                countDV.allShowZero();//显示0时0分0秒
             }
        }

        public CountdownView getCountDV() {
            return countDV;
        }

        /**
         * 切换倒计时与活动结束的显示
         * leftTime 活动是否已结束
          */
        public void changeUI(boolean leftTime) {
            // True hides the countdown and shows the ended text, and false does the reverse, so
            // the two are never visible together.
            llDownTime.setVisibility(leftTime ? View.GONE : View.VISIBLE);
            tvActiveEnd.setVisibility(leftTime ? View.VISIBLE : View.GONE);
        }
    }
}

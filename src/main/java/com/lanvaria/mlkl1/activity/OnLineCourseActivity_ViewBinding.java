/*
 * Connects OnLineCourseActivity's annotated fields to views under a given root view, and routes
 * taps on the reward, back, buy and overlay views into onViewClicked. The constructor looks up
 * every id and assigns the fields in one pass. unbind then clears each field and detaches the four
 * listeners, whose views it keeps for that purpose. unbind may run only once per binding.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyWebView;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class OnLineCourseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OnLineCourseActivity target;

  /**
   * The four clickable views are held here so that unbind can remove their listeners after the
   * activity fields are cleared.
   */
  private View view2131296846;

  private View view2131296728;

  private View view2131296765;

  private View view2131296887;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public OnLineCourseActivity_ViewBinding(OnLineCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OnLineCourseActivity_ViewBinding(final OnLineCourseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field if the id is missing or the view
    // has another type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JZVideoPlayerStandard.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvPriceLast = Utils.findRequiredViewAsType(source, R.id.tv_price_last, "field 'tvPriceLast'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Clickable views are first found as plain views and cast afterwards, so the same lookup can
    // also be stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward' and method 'onViewClicked'");
    target.tvReward = Utils.castView(view, R.id.tv_reward, "field 'tvReward'", TextView.class);
    view2131296846 = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread resets it, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myWV = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWV'", MyWebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvPriceKillFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_kill_first, "field 'tvPriceKillFirst'", TextView.class);
    target.tvPriceKillLast = Utils.findRequiredViewAsType(source, R.id.tv_price_kill_last, "field 'tvPriceKillLast'", TextView.class);
    target.tvOldPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice2, "field 'tvOldPrice2'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    target.tvActiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_active_end, "field 'tvActiveEnd'", TextView.class);
    target.llKill = Utils.findRequiredViewAsType(source, R.id.ll_kill, "field 'llKill'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvPriceType = Utils.findRequiredViewAsType(source, R.id.tv_price_type, "field 'tvPriceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_login, "field 'unLogin' and method 'onViewClicked'");
    // The overlay field is typed as View, so no cast is needed.
    target.unLogin = view;
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    OnLineCourseActivity target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.videoPlayer = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvPriceLast = null;
    target.tvOldPrice = null;
    target.llActive = null;
    target.llPrice = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvReward = null;
    target.myWV = null;
    target.scrollView = null;
    target.titleLeft = null;
    target.titleCenter = null;
    target.rlTop = null;
    target.tvPriceKillFirst = null;
    target.tvPriceKillLast = null;
    target.tvOldPrice2 = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llDownTime = null;
    target.tvActiveEnd = null;
    target.llKill = null;
    target.rlParent = null;
    target.tvPriceType = null;
    target.tvBuy = null;
    target.unLogin = null;
    target.flVideo = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}

/*
 * Connects thirty-five fields of ProductInfoActivity to views in its layout by id, and routes taps
 * on five of them (title_left, tv_joinShopCart, tv_buy, rl_shopcart, title_right) to the
 * activity's single onViewClicked. Each lookup throws if its id is missing or of another type, so
 * the activity's layout must hold all of them. unbind nulls every field, detaches the five
 * listeners and refuses a second call.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;

public class ProductInfoActivity_ViewBinding implements Unbinder {
  private ProductInfoActivity target;

  /**
   * One field per clickable view keeps the view apart from the activity's field, so unbind can
   * still remove its listener after that field has been cleared.
   */
  private View viewTitleLeft;

  private View viewJoinShopCart;

  private View viewBuy;

  private View viewShopcart;

  private View viewTitleRight;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set.
   */
  public ProductInfoActivity_ViewBinding(ProductInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductInfoActivity_ViewBinding(final ProductInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class stops
    // binding with an exception naming the field.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvPriceLast = Utils.findRequiredViewAsType(source, R.id.tv_price_last, "field 'tvPriceLast'", TextView.class);
    target.countDV = Utils.findRequiredViewAsType(source, R.id.countDV, "field 'countDV'", CountdownView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_pushPrice, "field 'tvPushPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_saleNum, "field 'tvSaleNum'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Lookup and cast are split here because the same view is needed both for the field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    // DebouncingOnClickListener drops clicks that come before the previous debounced click has
    // finished, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the activity's one onViewClicked must tell the
        // five sources apart by that view.
        target.onViewClicked(p0);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.tvPriceKillFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_kill_first, "field 'tvPriceKillFirst'", TextView.class);
    target.tvPriceKillLast = Utils.findRequiredViewAsType(source, R.id.tv_price_kill_last, "field 'tvPriceKillLast'", TextView.class);
    target.tvOldPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice2, "field 'tvOldPrice2'", TextView.class);
    target.llKill = Utils.findRequiredViewAsType(source, R.id.ll_kill, "field 'llKill'", LinearLayout.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    target.tvActiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_active_end, "field 'tvActiveEnd'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // Same pattern as title_left: the view feeds both its field and a listener to the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_joinShopCart, "field 'tvJoinShopCart' and method 'onViewClicked'");
    target.tvJoinShopCart = Utils.castView(view, R.id.tv_joinShopCart, "field 'tvJoinShopCart'", TextView.class);
    viewJoinShopCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_buy is wired the same way and reports to the same handler.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDot = Utils.findRequiredViewAsType(source, R.id.tv_dot, "field 'tvDot'", TextView.class);
    // The cart entry is a RelativeLayout, not a TextView, but still reports to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_shopcart, "field 'rlShopcart' and method 'onViewClicked'");
    target.rlShopcart = Utils.castView(view, R.id.rl_shopcart, "field 'rlShopcart'", RelativeLayout.class);
    viewShopcart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fifth and last clickable view; its listener is the last one unbind removes.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views, so code in the activity
    // must not use them after unbind.
    target.banner = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvPriceLast = null;
    target.countDV = null;
    target.tvOldPrice = null;
    target.tvType = null;
    target.tvPushPrice = null;
    target.tvSaleNum = null;
    target.llInfo = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.titleLeft = null;
    target.titleCenter = null;
    target.rlTop = null;
    target.tabLayout1 = null;
    target.tvPriceKillFirst = null;
    target.tvPriceKillLast = null;
    target.tvOldPrice2 = null;
    target.llKill = null;
    target.llDownTime = null;
    target.tvActiveEnd = null;
    target.llPrice = null;
    target.llActive = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.tvJoinShopCart = null;
    target.tvBuy = null;
    target.tvDot = null;
    target.rlShopcart = null;
    target.titleRight = null;

    // The listeners are removed through the kept views because the matching activity fields were
    // set to null just above.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewJoinShopCart.setOnClickListener(null);
    viewJoinShopCart = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewShopcart.setOnClickListener(null);
    viewShopcart = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
  }
}

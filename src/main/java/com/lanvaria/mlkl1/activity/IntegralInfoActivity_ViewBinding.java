/*
 * Binds IntegralInfoActivity's view fields to the views in its layout and routes clicks on the
 * back icon and the buy button to its onViewClicked. The constructor fills every field from the
 * source view tree and keeps the two clickable views. That lets unbind later detach their
 * listeners and null all fields.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;

/**
 * Holds the target activity until unbind, which clears it so a second unbind can be detected.
 */
public class IntegralInfoActivity_ViewBinding implements Unbinder {
  private IntegralInfoActivity target;

  /**
   * Back-icon view, kept only so unbind can remove its click listener.
   */
  private View view7f0901d8;

  /**
   * Buy-button view, kept for the same reason as the back icon.
   */
  private View view7f0901fd;

  /**
   * Uses the activity window's decor view as the root, so each id is searched across the whole
   * window.
   */
  public IntegralInfoActivity_ViewBinding(IntegralInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralInfoActivity_ViewBinding(final IntegralInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent or the view
    // has another type, so a layout change shows up at bind time rather than as a later null.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvPriceLast = Utils.findRequiredViewAsType(source, R.id.tv_price_last, "field 'tvPriceLast'", TextView.class);
    target.tvPriceAdd = Utils.findRequiredViewAsType(source, R.id.tv_price_add, "field 'tvPriceAdd'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_pushPrice, "field 'tvPushPrice'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_saleNum, "field 'tvSaleNum'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout'", TabLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Views that also take clicks are fetched untyped first, cast for the field, then stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // DebouncingOnClickListener filters out a quick second tap, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralInfoActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvPriceLast = null;
    target.tvPriceAdd = null;
    target.tvType = null;
    target.tvPushPrice = null;
    target.tvSaleNum = null;
    target.llInfo = null;
    target.tabLayout = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.viewPager = null;
    target.coordinatorLayout = null;
    target.titleLeft = null;
    target.titleCenter = null;
    target.rlTop = null;
    target.tvBuy = null;

    // Listeners are removed so the views no longer hold the anonymous listener and, through it,
    // the activity.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
  }
}

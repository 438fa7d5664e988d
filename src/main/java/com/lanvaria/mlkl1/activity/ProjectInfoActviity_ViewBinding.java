/*
 * Wires ProjectInfoActviity's views to its fields by id. These cover the title bar, the price and
 * kill price blocks, the activity countdown, the tab pager, the banner and the collapsing toolbar.
 * Three views, title_left, title_right and tv_buy, share one click handler, onViewClicked(View).
 * Each passes the clicked view, so the activity must branch on its id. unbind nulls every bound
 * field and detaches the three listeners, and it may run only once.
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

public class ProjectInfoActviity_ViewBinding implements Unbinder {
  private ProjectInfoActviity target;

  /**
   * These three fields hold only the clickable views, so unbind can remove their listeners after
   * the activity's fields are gone.
   */
  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewBuy;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  public ProjectInfoActviity_ViewBinding(ProjectInfoActviity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectInfoActviity_ViewBinding(final ProjectInfoActviity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and the method,
    // which helps trace a layout that dropped the id.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap does
    // not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so the shared handler can tell title_left, title_right and
        // tv_buy apart.
        target.onViewClicked(p0);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The right title icon is the second target of the same handler.
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners. Each lookup casts to the stated type and
    // throws if the id is missing or the type does not match.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_saleNum, "field 'tvSaleNum'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvPriceLast = Utils.findRequiredViewAsType(source, R.id.tv_price_last, "field 'tvPriceLast'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvPriceKillFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_kill_first, "field 'tvPriceKillFirst'", TextView.class);
    target.tvPriceKillLast = Utils.findRequiredViewAsType(source, R.id.tv_price_kill_last, "field 'tvPriceKillLast'", TextView.class);
    target.tvOldPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice2, "field 'tvOldPrice2'", TextView.class);
    target.llKill = Utils.findRequiredViewAsType(source, R.id.ll_kill, "field 'llKill'", LinearLayout.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tabLayout1, "field 'tabLayout1'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvActiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_active_end, "field 'tvActiveEnd'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    // The buy button is the third click target, bound and kept like the title icons.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the CountdownView type from its library. A layout that uses another view class for
    // countDV fails here.
    target.countDV = Utils.findRequiredViewAsType(source, R.id.countDV, "field 'countDV'", CountdownView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The coordinator layout is the last required lookup, so any missing id above stops binding
    // before it is reached.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    ProjectInfoActviity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity keeps no views after unbind.
    target.titleLeft = null;
    target.titleCenter = null;
    target.titleRight = null;
    target.rlTop = null;
    target.tvTitle = null;
    target.tvSaleNum = null;
    target.tvPriceFirst = null;
    target.tvPriceLast = null;
    target.tvOldPrice = null;
    target.llInfo = null;
    target.tvPriceKillFirst = null;
    target.tvPriceKillLast = null;
    target.tvOldPrice2 = null;
    target.llKill = null;
    target.llPrice = null;
    target.tabLayout1 = null;
    target.viewPager = null;
    target.banner = null;
    target.tvActiveEnd = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llActive = null;
    target.llDownTime = null;
    target.tvBuy = null;
    target.countDV = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.coordinatorLayout = null;

    // The listeners are removed through this object's own references, because the activity's
    // fields are already null by this point.
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}

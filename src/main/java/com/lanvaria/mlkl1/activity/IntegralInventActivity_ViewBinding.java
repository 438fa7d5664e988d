/*
 * Binds the views of an IntegralInventActivity layout to the activity's fields and sends clicks on
 * the title-left and exchange views to its onViewClicked method. The constructor looks up each
 * view by id, and Utils throws if a required view is missing or has the wrong type. The two
 * clickable views are kept in fields so unbind can detach their listeners. Unbind can run only
 * once per binding.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class IntegralInventActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null here means the bindings are already cleared.
   */
  private IntegralInventActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View titleLeftView;

  private View tvExchangeView;

  /**
   * Searches the whole window's decor view, so the content layout must already be set when this
   * runs.
   */
  public IntegralInventActivity_ViewBinding(IntegralInventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralInventActivity_ViewBinding(final IntegralInventActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The view is looked up and cast in separate steps because it both fills the field and
    // receives the listener. The error message names both uses.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one handler, and the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvAlliIntegral = Utils.findRequiredViewAsType(source, R.id.tv_AlliIntegral, "field 'tvAlliIntegral'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralInventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above.
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvIntegral = null;
    target.tvAlliIntegral = null;
    target.tvAllPrice = null;
    target.tvExchange = null;

    // The listeners capture the target, so they are removed here to stop the views from keeping
    // the activity reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}

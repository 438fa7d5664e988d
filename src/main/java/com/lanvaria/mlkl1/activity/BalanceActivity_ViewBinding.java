/*
 * Binds BalanceActivity's six fields to its layout and connects three of those views to the single
 * onViewClicked(View) handler: the title's left and right items and the recharge row. Each lookup
 * fails if the id is missing or the view has another type. unbind, allowed only once, nulls the
 * fields and removes the three listeners.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * One reference per clickable view, kept only so unbind can clear its listener.
   */
  private View titleLeftView;

  private View titleRightView;

  private View llRechageView;

  public BalanceActivity_ViewBinding(BalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvBalance and tvRechage are plain fields with no click handling; the balance text is written
    // later from the network response.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvRechage = Utils.findRequiredViewAsType(source, R.id.tv_rechage, "field 'tvRechage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rechage, "field 'llRechage' and method 'onViewClicked'");
    target.llRechage = Utils.castView(view, R.id.ll_rechage, "field 'llRechage'", LinearLayout.class);
    llRechageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BalanceActivity target = this.target;
    // A null target means the binding was already cleared; nulling it on the next line makes any
    // second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.titleRight = null;
    target.tvBalance = null;
    target.tvRechage = null;
    target.llRechage = null;

    // Each listener is removed so the views no longer hold the anonymous classes that capture the
    // activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    llRechageView.setOnClickListener(null);
    llRechageView = null;
  }
}

/*
 * Connects PayOnlineActivity's annotated fields to views in its layout and routes clicks on the
 * back icon and the confirm button to onViewClicked. The constructor finds each view by id and
 * stores it in the activity. unbind clears those fields and detaches both click listeners, and it
 * can run only once per binding.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class PayOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind throws.
   */
  private PayOnlineActivity target;

  /**
   * Kept only so that unbind can remove the listeners.
   */
  private View titleLeftClickView;
  private View tvConfirmClickView;

  public PayOnlineActivity_ViewBinding(PayOnlineActivity target) {
    // With no root given, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PayOnlineActivity_ViewBinding(final PayOnlineActivity target, View source) {
    this.target = target;

    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    View view;
    // A missing view makes the lookup throw, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvPriceLast = Utils.findRequiredViewAsType(source, R.id.tv_price_last, "field 'tvPriceLast'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayOnlineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tvPriceFirst = null;
    target.tvPriceLast = null;
    target.listView = null;
    target.tvConfirm = null;
    target.llParent = null;

    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    tvConfirmClickView.setOnClickListener(null);
    tvConfirmClickView = null;
  }
}

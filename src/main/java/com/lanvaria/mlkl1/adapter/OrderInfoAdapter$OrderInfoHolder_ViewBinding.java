/*
 * Looks up the six views of an order line by id and stores them in OrderInfoHolder: the icon as a
 * RoundImageView, and title, type, price, quantity and after-sales button as TextViews. Any
 * missing id or mismatched class makes the constructor throw.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class OrderInfoAdapter$OrderInfoHolder_ViewBinding implements Unbinder {
  private OrderInfoAdapter.OrderInfoHolder target;

  public OrderInfoAdapter$OrderInfoHolder_ViewBinding(OrderInfoAdapter.OrderInfoHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderInfoAdapter.OrderInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first so a second unbind throws; the six fields are then cleared to release
    // the row views.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvApply = null;
  }
}

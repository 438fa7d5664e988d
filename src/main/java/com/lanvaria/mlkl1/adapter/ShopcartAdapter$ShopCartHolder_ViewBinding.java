/*
 * Connects a ShopcartAdapter.ShopCartHolder to the views of one inflated cart row, and later
 * disconnects them. The constructor resolves each id from source with ButterKnife's
 * Utils.findRequiredViewAsType and stores the typed view in the matching holder field. unbind
 * clears the same fields and drops the holder reference. The two calls must come in that order,
 * and a second unbind is rejected.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class ShopcartAdapter$ShopCartHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is also the marker that the
   * bindings were already cleared.
   */
  private ShopcartAdapter.ShopCartHolder target;

  public ShopcartAdapter$ShopCartHolder_ViewBinding(ShopcartAdapter.ShopCartHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is absent from source, so the
    // row layout must contain all twelve ids.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivMinus = Utils.findRequiredViewAsType(source, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeMenuLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvShelf = Utils.findRequiredViewAsType(source, R.id.tv_shelf, "field 'tvShelf'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopcartAdapter.ShopCartHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the IllegalStateException
    // above.
    this.target = null;

    target.ivSelect = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.ivMinus = null;
    target.tvNumber = null;
    target.ivAdd = null;
    target.tvDelete = null;
    target.swipeLayout = null;
    target.llContent = null;
    target.tvShelf = null;
    target.tvType = null;
  }
}

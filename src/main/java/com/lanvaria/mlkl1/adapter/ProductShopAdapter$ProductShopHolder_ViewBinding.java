/*
 * Finds the eleven views of a product tile by their ids in the given source view, stores them in
 * the holder's fields, and sets those fields back to null on unbind. ButterKnife's
 * findRequiredViewAsType throws when an id is absent from the layout or the view has another type,
 * and names the field in its message, so these ids must match the tile's layout. The binding keeps
 * its holder only until unbind, which may run once.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanvaria.mlkl1.R;

public class ProductShopAdapter$ProductShopHolder_ViewBinding implements Unbinder {
  private ProductShopAdapter.ProductShopHolder target;

  public ProductShopAdapter$ProductShopHolder_ViewBinding(ProductShopAdapter.ProductShopHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.countDV = Utils.findRequiredViewAsType(source, R.id.countDV, "field 'countDV'", CountdownView.class);
    target.flDownTime = Utils.findRequiredViewAsType(source, R.id.fl_downTime, "field 'flDownTime'", FrameLayout.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivePrice = Utils.findRequiredViewAsType(source, R.id.tv_activePrice, "field 'tvActivePrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.tvActiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_active_end, "field 'tvActiveEnd'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductShopAdapter.ProductShopHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's views are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.countDV = null;
    target.flDownTime = null;
    target.llDownTime = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvActivePrice = null;
    target.tvOldPrice = null;
    target.flTop = null;
    target.tvActiveEnd = null;
    target.tvYuan = null;
  }
}

/*
 * Finds the service tile's image, title and price views in source and writes them into
 * ShopInfoAdapter.ShopInfoHolder. unbind() clears them and the stored holder.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ShopInfoAdapter$ShopInfoHolder_ViewBinding implements Unbinder {
  private ShopInfoAdapter.ShopInfoHolder target;

  public ShopInfoAdapter$ShopInfoHolder_ViewBinding(ShopInfoAdapter.ShopInfoHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, stops the binding with an error that names the
    // field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopInfoAdapter.ShopInfoHolder target = this.target;
    // Reached on a second unbind(), since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
  }
}

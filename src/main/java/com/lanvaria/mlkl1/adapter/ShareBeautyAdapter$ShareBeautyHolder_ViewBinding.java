/*
 * Looks up the tile's image, name and address views by id when constructed and stores them in
 * ShareBeautyAdapter.ShareBeautyHolder. unbind() nulls those fields after dropping the holder, so
 * calling it twice throws.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ShareBeautyAdapter$ShareBeautyHolder_ViewBinding implements Unbinder {
  private ShareBeautyAdapter.ShareBeautyHolder target;

  public ShareBeautyAdapter$ShareBeautyHolder_ViewBinding(ShareBeautyAdapter.ShareBeautyHolder target, View source) {
    this.target = target;

    // Fails with an error naming ivIcon if iv_icon is missing from source or is not an ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareBeautyAdapter.ShareBeautyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvAddress = null;
  }
}

/*
 * Stores the row's iv_icon view in ImgHolder.ivIcon, throwing if the id is missing or is not an
 * ImageView. unbind clears the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ImgAdapter$ImgHolder_ViewBinding implements Unbinder {
  private ImgAdapter.ImgHolder target;

  public ImgAdapter$ImgHolder_ViewBinding(ImgAdapter.ImgHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImgAdapter.ImgHolder target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}

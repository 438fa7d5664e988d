/*
 * Binds the single image view of a picture cell into the holder's ivIcon field by id and clears it
 * on unbind. The lookup throws if the id is absent or the view is not an ImageView, and a second
 * unbind throws because target is already null.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class SelectImgAdapter$SelectImgHolder_ViewBinding implements Unbinder {
  private SelectImgAdapter.SelectImgHolder target;

  public SelectImgAdapter$SelectImgHolder_ViewBinding(SelectImgAdapter.SelectImgHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectImgAdapter.SelectImgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
  }
}

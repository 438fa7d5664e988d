/*
 * Connects the eight views of a service order row to the package-private fields of
 * ServerOrderAdapter.ServerOrderHolder, and disconnects them again. ButterKnife.bind in the
 * holder's constructor finds this class by name and runs its constructor, which looks up each view
 * by id in the row view. Later, unbind() sets all eight fields to null and forgets the holder, so
 * it can run only once.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class ServerOrderAdapter$ServerOrderHolder_ViewBinding implements Unbinder {
  private ServerOrderAdapter.ServerOrderHolder target;

  public ServerOrderAdapter$ServerOrderHolder_ViewBinding(ServerOrderAdapter.ServerOrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id, or if the view is not of
    // the given class. The quoted text names the field in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerOrderAdapter.ServerOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind() fails at the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvAllPrice = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBtn = null;
    target.tvStatus = null;
  }
}

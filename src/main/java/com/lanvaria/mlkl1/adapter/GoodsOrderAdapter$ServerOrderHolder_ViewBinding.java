/*
 * Looks up the views of one goods-order row by id and stores them in the fields of a
 * GoodsOrderAdapter.ServerOrderHolder, then sets them back to null on unbind. The constructor must
 * run once for each holder before any of its fields is read, and unbind may run once after that.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class GoodsOrderAdapter$ServerOrderHolder_ViewBinding implements Unbinder {
  private GoodsOrderAdapter.ServerOrderHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given class. A missing view
   * or a wrong type makes Utils.findRequiredViewAsType throw, with the quoted field name in the
   * message, so the row layout must contain all thirteen ids.
   */
  public GoodsOrderAdapter$ServerOrderHolder_ViewBinding(GoodsOrderAdapter.ServerOrderHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.llImags = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'llImags'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsOrderAdapter.ServerOrderHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvAllPrice = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.llBtn = null;
    target.tvStatus = null;
    target.llInfo = null;
    target.llImags = null;
    target.tvType = null;
  }
}

/*
 * Fills a BackReplaceHolder's four TextView fields from its row view and clears them again on
 * unbind. The constructor looks up each required ID under source and casts it to TextView. A
 * missing or mistyped view stops binding with an exception naming the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class BackReplaceAdapter$BackReplaceHolder_ViewBinding implements Unbinder {
  private BackReplaceAdapter.BackReplaceHolder target;

  public BackReplaceAdapter$BackReplaceHolder_ViewBinding(BackReplaceAdapter.BackReplaceHolder target,
      View source) {
    this.target = target;

    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    BackReplaceAdapter.BackReplaceHolder target = this.target;
    // Each binding can be cleared once; a second unbind() throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvType = null;
    target.tvTime = null;
  }
}

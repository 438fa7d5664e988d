/*
 * Fills a CrashCheckHolder's number, time and status TextViews from its row view, and clears them
 * on unbind. Every view is required: if one is missing from the layout or is not a TextView,
 * binding ends with an exception naming the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class CrashCheckAdapter$CrashCheckHolder_ViewBinding implements Unbinder {
  private CrashCheckAdapter.CrashCheckHolder target;

  public CrashCheckAdapter$CrashCheckHolder_ViewBinding(CrashCheckAdapter.CrashCheckHolder target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CrashCheckAdapter.CrashCheckHolder target = this.target;
    // unbind() is single-use; a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvTime = null;
    target.tvStatus = null;
  }
}

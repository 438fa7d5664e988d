/*
 * Fills a FastHolder's dot view and its content and time TextViews from the row view, and clears
 * them on unbind. The dot is taken as a plain View, so any view type with that ID fits; a missing
 * view ends binding with an exception.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class FastAdapter$FastHolder_ViewBinding implements Unbinder {
  private FastAdapter.FastHolder target;

  public FastAdapter$FastHolder_ViewBinding(FastAdapter.FastHolder target, View source) {
    this.target = target;

    target.vDot = Utils.findRequiredView(source, R.id.v_dot, "field 'vDot'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FastAdapter.FastHolder target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDot = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}

/*
 * Looks up the three text views of a points history row by id and stores them in
 * IntegralHisHolder. Each lookup throws if its id is missing or names a view that is not a
 * TextView.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class IntegralHisAdapter$IntegralHisHolder_ViewBinding implements Unbinder {
  private IntegralHisAdapter.IntegralHisHolder target;

  public IntegralHisAdapter$IntegralHisHolder_ViewBinding(IntegralHisAdapter.IntegralHisHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralHisAdapter.IntegralHisHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind throw the exception above. Clearing the holder
    // fields then drops its references to the row views.
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;
    target.tvNumber = null;
  }
}

/*
 * Fills a CrashHolder's name TextView and check RadioButton from its row view, and clears both on
 * unbind. Each lookup is required and typed; a missing view or a wrong type ends binding with an
 * exception naming the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class CrashAdapter$CrashHolder_ViewBinding implements Unbinder {
  private CrashAdapter.CrashHolder target;

  public CrashAdapter$CrashHolder_ViewBinding(CrashAdapter.CrashHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbCheck = Utils.findRequiredViewAsType(source, R.id.rb_check, "field 'rbCheck'", RadioButton.class);
  }

  @Override
  public void unbind() {
    CrashAdapter.CrashHolder target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rbCheck = null;
  }
}

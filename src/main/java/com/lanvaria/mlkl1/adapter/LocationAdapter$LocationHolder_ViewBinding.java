/*
 * Fills LocationHolder's title and address views from the row by id, throwing if either id is
 * missing or is not a TextView. unbind clears both fields and may run only once.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class LocationAdapter$LocationHolder_ViewBinding implements Unbinder {
  private LocationAdapter.LocationHolder target;

  public LocationAdapter$LocationHolder_ViewBinding(LocationAdapter.LocationHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    LocationAdapter.LocationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvAddress = null;
  }
}

/*
 * Binds the list view and loading indicator of a LocationListFragment from its root view. unbind
 * clears both fields and throws if it is called a second time.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.wang.avi.AVLoadingIndicatorView;

public class LocationListFragment_ViewBinding implements Unbinder {
  private LocationListFragment target;

  public LocationListFragment_ViewBinding(LocationListFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    LocationListFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.avi = null;
  }
}

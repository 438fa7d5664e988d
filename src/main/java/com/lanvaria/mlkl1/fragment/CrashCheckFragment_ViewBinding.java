/*
 * Fills CrashCheckFragment's list and refresh-layout fields from a root view and clears them again
 * on unbind.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CrashCheckFragment_ViewBinding implements Unbinder {
  private CrashCheckFragment target;

  public CrashCheckFragment_ViewBinding(CrashCheckFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view found there has another type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CrashCheckFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.smartLayout = null;
  }
}

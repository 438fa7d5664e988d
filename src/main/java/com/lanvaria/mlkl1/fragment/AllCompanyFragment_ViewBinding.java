/*
 * Looks up the fragment's list and refresh layout in the inflated view and assigns them to its
 * fields. unbind sets those fields back to null. ButterKnife.bind creates this binding and the
 * fragment keeps it; onDestroyView calls unbind on it.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllCompanyFragment_ViewBinding implements Unbinder {
  private AllCompanyFragment target;

  public AllCompanyFragment_ViewBinding(AllCompanyFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AllCompanyFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.smartLayout = null;
  }
}

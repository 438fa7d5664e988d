/*
 * Looks up the fragment's recycler view and refresh layout by id in the inflated view and assigns
 * them to its fields, and unbind sets them back to null. Unbind works once only: a second call
 * throws IllegalStateException.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;
import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductShopFragment_ViewBinding implements Unbinder {
  private ProductShopFragment target;

  public ProductShopFragment_ViewBinding(ProductShopFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", ObservableRecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a repeated unbind fail the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}

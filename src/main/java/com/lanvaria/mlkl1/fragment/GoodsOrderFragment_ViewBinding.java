/*
 * Binds GoodsOrderFragment's two view fields and later releases them. The constructor finds both
 * views in the inflated layout, and unbind sets the fields to null and works only once.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsOrderFragment_ViewBinding implements Unbinder {
  private GoodsOrderFragment target;

  public GoodsOrderFragment_ViewBinding(GoodsOrderFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsOrderFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}

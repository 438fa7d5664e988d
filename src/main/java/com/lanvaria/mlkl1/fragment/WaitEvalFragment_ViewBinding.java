/*
 * Fills WaitEvalFragment's list and refresh-layout fields from a layout root, throwing if either
 * id is missing or holds another type, and unbind nulls both fields. A second unbind throws
 * IllegalStateException, so the fragment must bind again before unbinding, as its onCreateView
 * does.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitEvalFragment_ViewBinding implements Unbinder {
  private WaitEvalFragment target;

  @UiThread
  public WaitEvalFragment_ViewBinding(WaitEvalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitEvalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartLayout = null;
  }
}

/*
 * Connects ShareBeautyFragment's annotated view fields and its click handler to views found in the
 * inflated layout, and later disconnects them. The constructor finds each required view by id,
 * assigns it to the fragment, and wires ll_location to onViewClicked through a debouncing
 * listener. unbind nulls those fields and the listener, and a second unbind throws.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareBeautyFragment_ViewBinding implements Unbinder {
  private ShareBeautyFragment target;

  private View viewLlLocation;

  public ShareBeautyFragment_ViewBinding(final ShareBeautyFragment target, View source) {
    this.target = target;

    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    // The location row is kept so unbind can remove its click listener.
    viewLlLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShareBeautyFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.llLocation = null;
    target.recyclerView = null;
    target.smartLayout = null;

    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
  }
}

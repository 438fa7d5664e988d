/*
 * Fills GaodeFragment's map, location button, center view and marker image fields from a root
 * view, and connects the location button to the fragment's onClick. Unbinding nulls those fields
 * and removes the click listener.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.lanvaria.mlkl1.R;

public class GaodeFragment_ViewBinding implements Unbinder {
  private GaodeFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View ivLocView;

  public GaodeFragment_ViewBinding(final GaodeFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    // The location button is looked up once and used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_loc, "field 'ivLoc' and method 'onClick'");
    target.ivLoc = Utils.castView(view, R.id.iv_loc, "field 'ivLoc'", ImageView.class);
    ivLocView = view;
    // A debounced listener, so taps that come in quick succession don't each run onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.vCenter = Utils.findRequiredView(source, R.id.vCenter, "field 'vCenter'");
    target.ivMarket = Utils.findRequiredViewAsType(source, R.id.iv_market, "field 'ivMarket'", ImageView.class);
  }

  @Override
  public void unbind() {
    GaodeFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivLoc = null;
    target.vCenter = null;
    target.ivMarket = null;

    // Detaching the listener drops the button's hold on the fragment through the anonymous class.
    ivLocView.setOnClickListener(null);
    ivLocView = null;
  }
}

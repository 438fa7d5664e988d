/*
 * Connects MainActivity's two @BindView fields to their views. The constructor finds fl_container
 * and tabLayout in the decor view, or in a given root, and assigns them, failing if either is
 * missing or of the wrong type; unbind sets both back to null.
 */
package com.lanvaria.mlkl1;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.tabLayout = null;
  }
}

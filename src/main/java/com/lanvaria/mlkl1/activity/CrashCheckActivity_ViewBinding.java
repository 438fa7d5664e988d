/*
 * Binds CrashCheckActivity's title, back arrow, tab layout and view pager by id. The back arrow
 * calls the no-argument onViewClicked(). unbind nulls the four fields and detaches the arrow's
 * listener, and it may be called only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;

public class CrashCheckActivity_ViewBinding implements Unbinder {
  private CrashCheckActivity target;

  /**
   * The arrow is kept here so unbind can still reach it after target.titleLeft is nulled.
   */
  private View titleLeftView;

  /**
   * Uses the window's decor view, so the activity's layout must already be set.
   */
  public CrashCheckActivity_ViewBinding(CrashCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CrashCheckActivity_ViewBinding(final CrashCheckActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because the arrow is the only clickable view bound.
        target.onViewClicked();
      }
    });
    // A missing id or a view of another class fails here with a message naming the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CrashCheckActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

/*
 * Binds StudyActivity's annotated view fields to views found under a root view and routes clicks
 * on title_left to onViewClicked; unbind reverses all of it. The one-argument constructor searches
 * the activity window's decor view, which is why it only works after setContentView. Each required
 * lookup throws if the id is missing or the view has another type, so a layout change shows up as
 * a crash at bind time rather than a null field later.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  /**
   * Keeps the title_left view so unbind can detach the click listener that was set on it.
   */
  private View view7f0901d8;

  public StudyActivity_ViewBinding(StudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyActivity_ViewBinding(final StudyActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    // The first call clears target, so a second unbind fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llParent = null;

    // Removing the listener drops the anonymous listener's reference to the activity held by the
    // view.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}

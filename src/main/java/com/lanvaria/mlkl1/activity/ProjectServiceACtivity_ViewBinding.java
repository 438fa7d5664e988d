/*
 * Looks up each view ProjectServiceACtivity needs inside a source view and stores it in the
 * activity's fields. findRequiredView and findRequiredViewAsType fail at construction if an id is
 * absent or of the wrong type. The title_left view is the only one that gets a click listener.
 * unbind clears the fields and detaches that listener, and it may run only once.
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

/**
 * Binds ProjectServiceACtivity's title, tab and pager views and routes taps on title_left to
 * onViewClicked(). unbind() reverses this.
 */
public class ProjectServiceACtivity_ViewBinding implements Unbinder {
  private ProjectServiceACtivity target;

  private View viewTitleLeft;

  public ProjectServiceACtivity_ViewBinding(ProjectServiceACtivity target) {
    // The one-argument form searches the whole window's decor view, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectServiceACtivity_ViewBinding(final ProjectServiceACtivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity's field has been cleared.
    viewTitleLeft = view;
    // The debouncing wrapper drops a tap that follows quickly after another, so one double tap
    // does not run onViewClicked twice.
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
    ProjectServiceACtivity target = this.target;
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llParent = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}

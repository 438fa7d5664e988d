/*
 * Wires ActiveMoreActivity's view fields and its back-icon click to views found under a given
 * root, and undoes that in unbind. Each required lookup throws an exception naming the field if
 * the id is missing or has the wrong type, so the layout must already be set when the binding is
 * built.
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

public class ActiveMoreActivity_ViewBinding implements Unbinder {
  private ActiveMoreActivity target;

  /**
   * Kept apart from target.titleLeft so unbind can still clear the listener after the activity's
   * fields are nulled.
   */
  private View titleLeftClickable;

  public ActiveMoreActivity_ViewBinding(ActiveMoreActivity target) {
    // Uses the window's decor view as the root, so views are only found once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public ActiveMoreActivity_ViewBinding(final ActiveMoreActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickable = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a rapid double tap calls onViewClicked once.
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
    ActiveMoreActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llParent = null;

    titleLeftClickable.setOnClickListener(null);
    titleLeftClickable = null;
  }
}

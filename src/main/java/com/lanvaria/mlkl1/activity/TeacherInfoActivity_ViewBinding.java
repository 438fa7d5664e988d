/*
 * Binds TeacherInfoActivity's annotated view fields to views under a root view and routes clicks
 * on title_left to onViewClicked; unbind reverses it. The one-argument constructor searches the
 * activity window's decor view, so it needs the layout to be set first. Each required lookup
 * throws when the id is missing or the view has another type.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherInfoActivity_ViewBinding implements Unbinder {
  private TeacherInfoActivity target;

  /**
   * Keeps the title_left view so unbind can remove its click listener.
   */
  private View view7f0901d8;

  public TeacherInfoActivity_ViewBinding(TeacherInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeacherInfoActivity_ViewBinding(final TeacherInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // Debounced, so a fast double tap on the back arrow calls onViewClicked once.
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
    TeacherInfoActivity target = this.target;
    // target is cleared on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.recyclerView = null;
    target.smartLayout = null;

    // Detaching the listener drops the view's reference to the activity.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
  }
}

/*
 * Binds FastActivity's views for Butter Knife. The constructor looks up each required view id in
 * source, casts it into the matching field of the activity, and attaches a debounced click
 * listener to title_left that calls onViewClicked. unbind nulls those fields and removes the
 * listener, and it can succeed only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyListView;

public class FastActivity_ViewBinding implements Unbinder {
  private FastActivity target;

  private View titleLeftView;

  public FastActivity_ViewBinding(FastActivity target) {
    // The source defaults to the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public FastActivity_ViewBinding(final FastActivity target, View source) {
    this.target = target;

    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Kept so that unbind can detach the click listener.
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvFastType = Utils.findRequiredViewAsType(source, R.id.tv_fastType, "field 'tvFastType'", TextView.class);
    target.tvFastNo = Utils.findRequiredViewAsType(source, R.id.tv_fastNo, "field 'tvFastNo'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    FastActivity target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tvFastType = null;
    target.tvFastNo = null;
    target.listView = null;
    target.scrollView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

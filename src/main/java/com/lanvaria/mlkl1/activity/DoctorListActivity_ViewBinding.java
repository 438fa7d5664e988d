/*
 * Binds DoctorListActivity's views. The constructor finds each required view under the given root,
 * assigns it to the activity's field, and routes clicks on title_left to onViewClicked through a
 * debouncing listener. unbind clears those fields and the listener, and it accepts only one call.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorListActivity_ViewBinding implements Unbinder {
  private DoctorListActivity target;

  private View titleLeftView;

  public DoctorListActivity_ViewBinding(DoctorListActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public DoctorListActivity_ViewBinding(final DoctorListActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // This reference is kept so that unbind can detach the click listener.
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DoctorListActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.smartLayout = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

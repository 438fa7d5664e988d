/*
 * Binds the views of BackOrReplaceActivity's layout to its fields and sends clicks on the title's
 * left image to its onViewClicked. The constructor looks up each id under a root view and fails if
 * an id is missing or the view has another type. unbind later clears those fields and the click
 * listener, and may run only once per binding.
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

public class BackOrReplaceActivity_ViewBinding implements Unbinder {
  private BackOrReplaceActivity target;

  private View titleLeftView;

  public BackOrReplaceActivity_ViewBinding(BackOrReplaceActivity target) {
    // With no root given, lookups start at the activity window's decor view, so the content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BackOrReplaceActivity_ViewBinding(final BackOrReplaceActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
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
    BackOrReplaceActivity target = this.target;
    // A null target means unbind already ran; target is cleared right after this check, so any
    // repeated call stops here.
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

/*
 * Attaches PushFirstActivity's annotated fields to views under a root view and connects the back
 * arrow's click to onViewClicked; unbind undoes both. The one-argument constructor uses the
 * activity window's decor view as the root. Every lookup is required, so a missing id or a view of
 * the wrong type throws during binding, naming the field.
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

public class PushFirstActivity_ViewBinding implements Unbinder {
  private PushFirstActivity target;

  /**
   * Keeps the back-arrow view so unbind can remove its listener after the activity's field has
   * been cleared.
   */
  private View view2131296728;

  public PushFirstActivity_ViewBinding(PushFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushFirstActivity_ViewBinding(final PushFirstActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131296728 = view;
    // The debouncing listener collapses clicks that arrive in quick succession into a single call.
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
    PushFirstActivity target = this.target;
    // unbind can run only once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.smartLayout = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}

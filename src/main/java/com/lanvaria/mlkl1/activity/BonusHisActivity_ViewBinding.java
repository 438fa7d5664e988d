/*
 * Fills BonusHisActivity's title, list and refresh-layout fields from a root view and sends clicks
 * on the back arrow to onViewClicked; unbind clears the fields and removes that listener. The
 * one-argument constructor uses the window's decor view as the root.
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

public class BonusHisActivity_ViewBinding implements Unbinder {
  private BonusHisActivity target;

  private View titleLeftClickView;

  public BonusHisActivity_ViewBinding(BonusHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BonusHisActivity_ViewBinding(final BonusHisActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Looks up title_left once as a plain View, so the same view both fills titleLeft and receives
    // the click listener; the text names both uses for the error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Kept so unbind can detach the listener from this exact view.
    titleLeftClickView = view;
    // A debouncing listener, so rapid repeated taps on the back arrow are not all passed on to
    // onViewClicked.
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
    BonusHisActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.smartLayout = null;

    // Removing the listener drops its reference to the activity along with the view's.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}

/*
 * Connects the activity's views and click handlers by id. The constructor looks up each required
 * view in the source view, which is the window's decor view by default, and stores it in the
 * activity's fields. Clicks on the location row and the title icon go through debouncing listeners
 * to onViewClicked. unbind clears the fields and listeners and can run only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareBeautyActivity_ViewBinding implements Unbinder {
  private ShareBeautyActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been cleared.
   */
  private View llLocationView;

  private View titleLeftView;

  public ShareBeautyActivity_ViewBinding(ShareBeautyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareBeautyActivity_ViewBinding(final ShareBeautyActivity target, View source) {
    this.target = target;

    // A view with a required id that isn't found makes the lookup throw, with a message naming the
    // field.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    llLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareBeautyActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.llLocation = null;
    target.recyclerView = null;
    target.smartLayout = null;
    target.titleLeft = null;

    llLocationView.setOnClickListener(null);
    llLocationView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

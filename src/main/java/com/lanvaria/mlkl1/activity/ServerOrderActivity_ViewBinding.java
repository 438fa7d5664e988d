/*
 * Connects ServerOrderActivity's fields to the views in its layout and sends clicks on the left
 * title view to the activity's no-argument onViewClicked. The constructor fills the fields and
 * attaches the listener, and unbind later clears both. Each required lookup throws if its id is
 * missing from the layout, so the layout and the fields must match.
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

public class ServerOrderActivity_ViewBinding implements Unbinder {

  private ServerOrderActivity target;

  private View titleLeftView;

  /**
   * The views are looked up from the window's decor view, so the activity's content view must
   * already be set when this runs.
   */
  public ServerOrderActivity_ViewBinding(ServerOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServerOrderActivity_ViewBinding(final ServerOrderActivity target, View source) {
    this.target = target;

    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    View view;
    // The raw view is kept in titleLeftView so that unbind can still remove its listener after the
    // activity's fields have been cleared.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener ignores repeat taps that arrive before the current click has been
    // handled, so one quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServerOrderActivity target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llParent = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

/*
 * Binds the order-list activity's title text, back arrow, tab layout, pager and parent layout from
 * a root view into its fields. The back arrow is wired to call the activity's no-argument
 * onViewClicked() through a debouncing listener. unbind() clears the activity reference and every
 * bound field and removes the listener; calling it twice throws IllegalStateException.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;

public class GoodsOrdersActivity_ViewBinding implements Unbinder {
  private GoodsOrdersActivity target;

  private View titleLeftView;

  @UiThread
  public GoodsOrdersActivity_ViewBinding(GoodsOrdersActivity target) {
    // Uses the decor view as the root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrdersActivity_ViewBinding(final GoodsOrdersActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Kept apart from the titleLeft field so unbind() can detach the listener after that field is
    // nulled.
    titleLeftView = view;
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
  @CallSuper
  public void unbind() {
    GoodsOrdersActivity target = this.target;
    // A null target means unbind already ran, since the next line clears it before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llParent = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

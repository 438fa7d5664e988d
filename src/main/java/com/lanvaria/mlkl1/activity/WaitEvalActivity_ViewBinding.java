/*
 * Binds WaitEvalActivity's views by id and sends clicks on the back icon to the no-argument
 * onViewClicked; unbind clears the fields and that listener. Calls must follow the order:
 * constructor first, then unbind exactly once.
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

public class WaitEvalActivity_ViewBinding implements Unbinder {
  private WaitEvalActivity target;

  /**
   * Kept only so unbind can remove the click listener from the back icon.
   */
  private View titleLeftClickable;

  public WaitEvalActivity_ViewBinding(WaitEvalActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WaitEvalActivity_ViewBinding(final WaitEvalActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // A missing id or a wrong view type throws IllegalStateException naming the quoted field and
    // method.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, so the clicked view is dropped and back navigation always
        // follows.
        target.onViewClicked();
      }
    });
    // The tab, pager and parent views are fields only, with no listeners to detach later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WaitEvalActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.llParent = null;

    // The listener is removed before the reference is dropped so the view no longer calls into the
    // activity.
    titleLeftClickable.setOnClickListener(null);
    titleLeftClickable = null;
  }
}

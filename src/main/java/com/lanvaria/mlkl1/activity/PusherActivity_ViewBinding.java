/*
 * Attaches PusherActivity's annotated fields to views under a root view, and connects both the
 * back arrow and the share button to onViewClicked. The one-argument constructor binds against the
 * activity window's decor view. Each required lookup throws if its id is absent or the view has
 * the wrong type. unbind clears the fields and listeners once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class PusherActivity_ViewBinding implements Unbinder {
  private PusherActivity target;

  /**
   * The clickable title views are kept here so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View view2131296728;

  private View view2131296729;

  public PusherActivity_ViewBinding(PusherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PusherActivity_ViewBinding(final PusherActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can switch on its id; the share
        // button below calls the same method.
        target.onViewClicked(p0);
      }
    });
    target.ivEr = Utils.findRequiredViewAsType(source, R.id.iv_er, "field 'ivEr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", ImageView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PusherActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivEr = null;
    target.titleRight = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
  }
}

/*
 * Binds UpdateUserNameActivity's annotated view fields to views under a root view and routes
 * clicks on both title_left and title_right to the single onViewClicked(View) method, passing the
 * clicked view so the activity can branch on its id. The one-argument constructor searches the
 * activity window's decor view. Each required lookup throws if the id is missing or the view has
 * another type, and unbind clears every field and both listeners.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.ClearEditText;

public class UpdateUserNameActivity_ViewBinding implements Unbinder {
  private UpdateUserNameActivity target;

  /**
   * Holds the title_left view so unbind can remove its listener.
   */
  private View view7f0901d8;

  /**
   * Holds the title_right view, the save button, for the same reason.
   */
  private View view7f0901d9;

  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // The clicked view is passed through so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    view7f0901d9 = view;
    // Debounced like the back arrow, so a double tap on save sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    UpdateUserNameActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.titleRight = null;
    target.etContent = null;

    // Both listeners are removed so neither title view keeps the activity reachable.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}

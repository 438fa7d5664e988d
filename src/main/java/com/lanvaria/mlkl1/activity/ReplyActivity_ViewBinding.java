/*
 * Binds ReplyActivity's six annotated fields to views under the given root and forwards clicks on
 * the back and commit views to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as the root. A lookup fails if a view is missing or has the wrong type.
 * unbind clears the fields and both listeners, and it throws IllegalStateException if called a
 * second time.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ReplyActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  private ReplyActivity target;

  /**
   * The back and commit views are kept here so unbind can remove their listeners.
   */
  private View view7f0901d8;

  private View view7f090207;

  public ReplyActivity_ViewBinding(ReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReplyActivity_ViewBinding(final ReplyActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on commit does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step and are not stored.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etConent = Utils.findRequiredViewAsType(source, R.id.et_conent, "field 'etConent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReplyActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tvPrice = null;
    target.etConent = null;
    target.tvNumber = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
  }
}

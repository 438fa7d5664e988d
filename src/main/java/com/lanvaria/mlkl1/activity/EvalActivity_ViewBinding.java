/*
 * Binds EvalActivity's views and routes clicks on both title_left and tv_commit, through
 * debouncing listeners, to the single onViewClicked(View), which switches on the view id. unbind
 * nulls every bound field and detaches both listeners, and it accepts only one call.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyGridview;

public class EvalActivity_ViewBinding implements Unbinder {
  private EvalActivity target;

  private View titleLeftView;

  private View tvCommitView;

  public EvalActivity_ViewBinding(EvalActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  public EvalActivity_ViewBinding(final EvalActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell the back arrow from the
        // submit button by its id.
        target.onViewClicked(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridview.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // This reference is kept so that unbind can detach the submit button's listener.
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same handler as for the back arrow; here the view id selects the submit
        // branch.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EvalActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ratingBar = null;
    target.etContent = null;
    target.tvNumber = null;
    target.gridView = null;
    target.tvCommit = null;

    // Detaching the listeners means clicks that arrive after unbind no longer reach the activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

/*
 * Fills CourseCommitActivity's seven bound fields from source. Clicks on the back arrow and the
 * commit button go to onViewClicked(View), which tells them apart by the view's id. unbind nulls
 * the fields and removes both listeners. Calling it again throws.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class CourseCommitActivity_ViewBinding implements Unbinder {
  private CourseCommitActivity target;

  /**
   * These hold the two clickable views so unbind can remove their listeners after the activity's
   * fields are nulled.
   */
  private View titleLeftClick;
  private View tvCommitClick;

  /**
   * Binds from the window's decor view, so setContentView must have run first.
   */
  public CourseCommitActivity_ViewBinding(CourseCommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCommitActivity_ViewBinding(final CourseCommitActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // If the id is missing the lookup fails with a message naming the field and method. castView
    // fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    // Lookups without listeners. A missing id or a view of another class fails here, naming the
    // field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseCommitActivity target = this.target;
    // target is set to null next, so a second unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvAllPrice = null;
    target.tvCommit = null;

    // Listeners are detached through the saved views, because target's fields were already nulled
    // above.
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    tvCommitClick.setOnClickListener(null);
    tvCommitClick = null;
  }
}

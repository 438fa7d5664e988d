/*
 * Connects the review screen's nine views to LookEvalActivity's fields and routes taps on the back
 * icon to onViewClicked. Only that icon gets a listener, so it alone is kept in a field for unbind
 * to detach. The other views are just assigned here and later nulled. unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class LookEvalActivity_ViewBinding implements Unbinder {
  private LookEvalActivity target;

  /**
   * Held only so unbind can remove the listener set in the constructor.
   */
  private View titleLeftView;

  public LookEvalActivity_ViewBinding(LookEvalActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public LookEvalActivity_ViewBinding(final LookEvalActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Fetched as a plain View first so that one instance is both cast into titleLeft and given the
    // click listener. Required lookups throw when the id is missing.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gridImg = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridImg'", MyGridview.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LookEvalActivity target = this.target;
    // target doubles as the bound flag, because it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivIcon = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gridImg = null;
    target.llInfo = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

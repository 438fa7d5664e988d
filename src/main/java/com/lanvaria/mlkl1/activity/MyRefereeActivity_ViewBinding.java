/*
 * Connects MyRefereeActivity's annotated fields to views in the layout and routes clicks on the
 * title-left view to the activity. The constructor fills each field by required lookup, which
 * throws if an id is missing. It also keeps the title-left view and gives it a debouncing
 * listener. unbind may run only once: it clears the fields and then removes that listener.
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

public class MyRefereeActivity_ViewBinding implements Unbinder {
  private MyRefereeActivity target;

  /**
   * Reference kept so unbind can remove the listener after the matching activity field has been
   * cleared.
   */
  private View titleLeftClickView;

  public MyRefereeActivity_ViewBinding(MyRefereeActivity target) {
    // Takes the decor view as the root, which works only after the activity's content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  public MyRefereeActivity_ViewBinding(final MyRefereeActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the no-argument onViewClicked, because the activity's handler takes no view
        // parameter.
        target.onViewClicked();
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyRefereeActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTel = null;

    // Detaching the listener releases the anonymous listener's hold on the activity.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}

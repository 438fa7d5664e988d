/*
 * Connects OverSeaActivity's annotated fields to views in its layout and routes taps on title_left
 * to onViewClicked; unbind undoes both and may run only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OverSeaActivity_ViewBinding implements Unbinder {
  private OverSeaActivity target;

  /**
   * Kept so unbind can take the click listener off this view after the activity's field is
   * cleared.
   */
  private View viewTitleLeft;

  public OverSeaActivity_ViewBinding(OverSeaActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OverSeaActivity_ViewBinding(final OverSeaActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Throws an exception naming the field and method if the layout has no title_left.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OverSeaActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.recyclerView = null;
    target.smartLayout = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}

/*
 * Binds ConsumHisActivity's title, back arrow, list and SmartRefreshLayout by id. The back arrow
 * calls the no-argument onViewClicked(), so that method must keep an empty parameter list. unbind
 * nulls the four fields and detaches the arrow's listener. A second unbind call throws.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConsumHisActivity_ViewBinding implements Unbinder {
  private ConsumHisActivity target;

  /**
   * Kept so unbind can still reach the arrow after target.titleLeft has been nulled.
   */
  private View titleLeftClickView;

  public ConsumHisActivity_ViewBinding(ConsumHisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails, naming the field, when source lacks the id or the view has another
   * type.
   */
  public ConsumHisActivity_ViewBinding(final ConsumHisActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on. The arrow is the only bound click.
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ConsumHisActivity target = this.target;
    // target is cleared before anything else, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.smartLayout = null;

    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
  }
}

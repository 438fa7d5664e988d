/*
 * Wires ShopCartActivity's annotated fields to their views by id and routes clicks on the back
 * icon and the buy label to onViewClicked(View). unbind reverses every assignment and listener.
 * The binding has to be created after setContentView, because each lookup is required and fails
 * when its id is not in the tree.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private ShopCartActivity target;

  private View titleLeftView;

  private View tvBuyView;

  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The untyped view is kept in titleLeftView so unbind can detach its listener after the
    // activity field has been cleared.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // Both click listeners pass the clicked view on, and onViewClicked tells the back icon from
    // the buy label by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ShopCartActivity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.recyclerView = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.llParent = null;
    target.checkAll = null;

    // Detaching the listeners drops their references to target, so the views no longer reach the
    // activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
  }
}

/*
 * Binds AddressListActivity's four views by id into its fields. Clicks on the back arrow and the
 * add button are routed to onViewClicked(View), which tells them apart by the view's id. unbind
 * undoes both the fields and the listeners.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * The clickable views are kept here because unbind nulls the activity's fields before it removes
   * the listeners.
   */
  private View titleLeftView;

  private View tvAddView;

  /**
   * Binds against the window's decor view, so setContentView must already have run.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // findRequiredView fails with a message naming the field and method if the layout lacks this
    // id. castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.tvAdd = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}

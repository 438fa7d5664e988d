/*
 * Fills ShopCartFragment's annotated fields from a layout root and routes clicks on the buy and
 * login buttons to onViewClicked, then undoes all of it in unbind. Every lookup is required, so a
 * layout lacking one of the ids, or holding a view of another type, makes the constructor throw
 * instead of leaving a null field.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ShopCartFragment_ViewBinding implements Unbinder {
  private ShopCartFragment target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View tvBuyView;
  private View tvLoginView;

  @UiThread
  public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.checkAll = Utils.findRequiredViewAsType(source, R.id.check_all, "field 'checkAll'", CheckBox.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The untyped lookup followed by castView keeps the plain View for attaching the listener. The
    // description string names both the field and the method so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a double tap on buy
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llUnLogin = Utils.findRequiredViewAsType(source, R.id.ll_unLogin, "field 'llUnLogin'", LinearLayout.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartFragment target = this.target;
    // Unbinding twice is an error; target is nulled first, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.recyclerView = null;
    target.checkAll = null;
    target.tvPrice = null;
    target.tvBuy = null;
    target.llParent = null;
    target.tvLogin = null;
    target.llUnLogin = null;
    target.flParent = null;

    // Removing the listeners stops the views from holding callbacks that reference the fragment.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}

/*
 * Connects CommitOrderActivity's annotated fields to the views in its layout, and routes clicks on
 * the back icon, the add-address frame and the commit button to onViewClicked. The constructor
 * looks up every view in the given source and fails with the quoted field description if one is
 * missing or has the wrong type. unbind reverses this by nulling the fields and detaching the
 * three click listeners, and it can succeed only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class CommitOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private CommitOrderActivity target;

  /**
   * These three views are kept so unbind can remove the click listeners set on them.
   */
  private View titleLeftView;
  private View flAddAddressView;
  private View tvCommitView;

  public CommitOrderActivity_ViewBinding(CommitOrderActivity target) {
    // The window's decor view is the search root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CommitOrderActivity_ViewBinding(final CommitOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // A debouncing listener collapses rapid repeated taps, so onViewClicked is not run once per
    // tap of a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_addAddress, "field 'flAddAddress' and method 'onViewClicked'");
    target.flAddAddress = Utils.castView(view, R.id.fl_addAddress, "field 'flAddAddress'", FrameLayout.class);
    flAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_pushPrice, "field 'tvPushPrice'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_allNum, "field 'tvAllNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  public void unbind() {
    CommitOrderActivity target = this.target;
    // Calling unbind a second time throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.flAddAddress = null;
    target.listView = null;
    target.tvPushPrice = null;
    target.etMsg = null;
    target.tvAllNum = null;
    target.tvPrice = null;
    target.tvCommit = null;
    target.tvIntegral = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    flAddAddressView.setOnClickListener(null);
    flAddAddressView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
  }
}

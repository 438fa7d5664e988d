/*
 * Connects BackReplaceInfoActivity's fields to the views of its layout and sends clicks on the
 * title's left image to onViewClicked. The constructor resolves each id under a root view and
 * fails if an id is missing or the view has another type. unbind reverses this once: it nulls
 * every bound field and detaches the click listener.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyGridview;

public class BackReplaceInfoActivity_ViewBinding implements Unbinder {
  private BackReplaceInfoActivity target;

  /**
   * Kept so unbind can detach the listener from the same view after the activity's fields are
   * nulled.
   */
  private View titleLeftView;

  public BackReplaceInfoActivity_ViewBinding(BackReplaceInfoActivity target) {
    // Without an explicit root, lookups search the window's decor view; the activity calls
    // ButterKnife.bind right after setContentView, so the views are present by then.
    this(target, target.getWindow().getDecorView());
  }

  public BackReplaceInfoActivity_ViewBinding(final BackReplaceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // title_left is first fetched as a plain View because that one instance both fills titleLeft
    // and receives the listener; the description string names the field and method in any failure
    // message.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The remaining views are only assigned and get no listener. Each view's type in the layout
    // must match the field's declared type; for example, gridView must be a MyGridview.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tv_backMoney, "field 'tvBackMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContactOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_contact_orderNo, "field 'tvContactOrderNo'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_back_price, "field 'tvBackPrice'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvCheckErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_checkErrorDesc, "field 'tvCheckErrorDesc'", TextView.class);
    target.llCheckErrorReason = Utils.findRequiredViewAsType(source, R.id.ll_checkErrorReason, "field 'llCheckErrorReason'", LinearLayout.class);
    target.tvProblemDesc = Utils.findRequiredViewAsType(source, R.id.tv_problemDesc, "field 'tvProblemDesc'", TextView.class);
    target.llProblemDesc = Utils.findRequiredViewAsType(source, R.id.ll_problemDesc, "field 'llProblemDesc'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridview.class);
    target.tvCloseDesc = Utils.findRequiredViewAsType(source, R.id.tv_closeDesc, "field 'tvCloseDesc'", TextView.class);
    target.llCloseReason = Utils.findRequiredViewAsType(source, R.id.ll_closeReason, "field 'llCloseReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BackReplaceInfoActivity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a repeated
    // call fails here rather than touching nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.tvOrderNo = null;
    target.tvStatus = null;
    target.tvBackMoney = null;
    target.tvTime = null;
    target.tvContactOrderNo = null;
    target.tvType = null;
    target.tvBackPrice = null;
    target.tvReason = null;
    target.llBack = null;
    target.tvCheckErrorDesc = null;
    target.llCheckErrorReason = null;
    target.tvProblemDesc = null;
    target.llProblemDesc = null;
    target.tvDesc = null;
    target.llDesc = null;
    target.scrollView = null;
    target.gridView = null;
    target.tvCloseDesc = null;
    target.llCloseReason = null;

    // Removing the listener releases the anonymous class, which holds the activity through the
    // captured target.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

/*
 * Looks up each view the order-detail screen needs under a given root view and stores it in the
 * matching field of the activity. It also wires six clickable views to the activity's
 * onViewClicked(View) through debouncing listeners: the back arrow, the two copy links, reply,
 * cancel and pay. The constructor must run after the activity's content view is set, because every
 * lookup is required and throws if the id is missing or the view has a different type. unbind()
 * reverses the work: it drops the activity reference, nulls every bound field and detaches the six
 * listeners, and a second call throws.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class GoodsOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind() can clear the activity's fields; it becomes null after unbind, which is
   * how a repeated unbind is detected.
   */
  private GoodsOrderInfoActivity target;

  /**
   * Clickable views are kept here as well as in the activity's typed fields, so unbind() can still
   * remove their listeners after those fields are nulled.
   */
  private View titleLeftView;

  private View tvCopyOrderNoView;

  private View tvReplyBackView;

  private View tvCancelView;

  private View tvPayView;

  private View tvCopyFastNoView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content can be found;
   * getWindow() needs the activity to already have its window.
   */
  @UiThread
  public GoodsOrderInfoActivity_ViewBinding(GoodsOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderInfoActivity_ViewBinding(final GoodsOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // A clickable view is fetched untyped first and then cast, so the same reference can be cast
    // into the field, kept for unbind and given a listener; the description string names both the
    // field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a quick double tap on a button such as pay or cancel reaches the activity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by that view, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo' and method 'onViewClicked'");
    target.tvCopyOrderNo = Utils.castView(view, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo'", TextView.class);
    tvCopyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_pushPrice, "field 'tvPushPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_replyBack, "field 'tvReplyBack' and method 'onViewClicked'");
    target.tvReplyBack = Utils.castView(view, R.id.tv_replyBack, "field 'tvReplyBack'", TextView.class);
    tvReplyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_sendType, "field 'tvSendType'", TextView.class);
    target.tvFastNo = Utils.findRequiredViewAsType(source, R.id.tv_fastNo, "field 'tvFastNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_fastNo, "field 'tvCopyFastNo' and method 'onViewClicked'");
    target.tvCopyFastNo = Utils.castView(view, R.id.tv_copy_fastNo, "field 'tvCopyFastNo'", TextView.class);
    tvCopyFastNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFast = Utils.findRequiredViewAsType(source, R.id.ll_fast, "field 'llFast'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later call fails at the check above
    // instead of nulling fields twice.
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.listView = null;
    target.tvOrderNo = null;
    target.tvCopyOrderNo = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvAllPrice = null;
    target.tvPushPrice = null;
    target.tvPayPrice = null;
    target.tvIntegral = null;
    target.scrollView = null;
    target.tvReplyBack = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llBottom = null;
    target.rlParent = null;
    target.tvSendType = null;
    target.tvFastNo = null;
    target.tvCopyFastNo = null;
    target.llFast = null;

    // Listeners are removed through the stored views because the activity's fields were just
    // nulled; the anonymous listeners capture the activity, so leaving them on the views would
    // keep it reachable.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvCopyOrderNoView.setOnClickListener(null);
    tvCopyOrderNoView = null;
    tvReplyBackView.setOnClickListener(null);
    tvReplyBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCopyFastNoView.setOnClickListener(null);
    tvCopyFastNoView = null;
  }
}

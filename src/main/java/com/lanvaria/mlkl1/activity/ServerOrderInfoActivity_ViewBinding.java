/*
 * Connects ServerOrderInfoActivity's fields to the views in its layout and sends clicks on five
 * views to the activity's onViewClicked(View), passing the clicked view so the activity's switch
 * can choose the action. Each clickable view is also kept in a field here so unbind can remove its
 * listener. unbind nulls every activity field the constructor set and then detaches the listeners;
 * it may run only once. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class ServerOrderInfoActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, which uses the null value to reject a second call.
   */
  private ServerOrderInfoActivity target;

  /**
   * This field and the four below hold the clickable views, so listeners can be removed without
   * going through the activity.
   */
  private View titleLeftView;

  private View tvCopyCodeView;

  private View tvCopyOrderNoView;

  private View tvCancelView;

  private View tvPayView;

  public ServerOrderInfoActivity_ViewBinding(ServerOrderInfoActivity target) {
    // The lookup uses the window's decor view, so setContentView must run first, as
    // ButterKnife.bind in onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public ServerOrderInfoActivity_ViewBinding(final ServerOrderInfoActivity target, View source) {
    this.target = target;

    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    View view;
    // For clickable views, the view is found once and then cast, which lets the same reference go
    // to the activity field, the local field and the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // A debouncing listener drops repeat taps that arrive before the current click has been
    // handled, so a double tap cannot, for example, start payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUseCode = Utils.findRequiredViewAsType(source, R.id.tv_useCode, "field 'tvUseCode'", TextView.class);
    // Both copy views use the same listener shape; the activity tells them apart by view id, not
    // by which listener fired.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'onViewClicked'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    tvCopyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCanUseTime = Utils.findRequiredViewAsType(source, R.id.tv_canUseTime, "field 'tvCanUseTime'", TextView.class);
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
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // The cancel and pay views only act once the activity has loaded its order, because
    // onViewClicked checks orderBean.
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
    // Lookup order does not matter here; each field depends only on its own id.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_UsedTime, "field 'tvUsedTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.llCodeInfo = Utils.findRequiredViewAsType(source, R.id.ll_codeInfo, "field 'llCodeInfo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llUseTime = Utils.findRequiredViewAsType(source, R.id.ll_useTime, "field 'llUseTime'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServerOrderInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, while the local reference still points to the activity.
    target.titleCenter = null;
    target.titleLeft = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvUseCode = null;
    target.tvCopyCode = null;
    target.tvCanUseTime = null;
    target.tvOrderNo = null;
    target.tvCopyOrderNo = null;
    target.tvCreateTime = null;
    target.tvPayType = null;
    target.tvAllPrice = null;
    target.tvPayPrice = null;
    target.tvIntegral = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llBottom = null;
    target.rlParent = null;
    target.tvStatus = null;
    target.tvUsedTime = null;
    target.ivStatus = null;
    target.llCodeInfo = null;
    target.scrollView = null;
    target.llUseTime = null;
    target.llPayType = null;

    // Removing each listener drops its anonymous class's reference to the activity, and the views
    // are nulled afterwards.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvCopyCodeView.setOnClickListener(null);
    tvCopyCodeView = null;
    tvCopyOrderNoView.setOnClickListener(null);
    tvCopyOrderNoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}

/*
 * Binds the order-detail screen of IntegalRealOrderInfoActivity. Thirty-five fields are looked up
 * by id from source. Six of them also get a debouncing listener that calls onViewClicked(View):
 * the back arrow and the reply, cancel, pay, copy-order-number and copy-tracking-number buttons.
 * unbind nulls every field and detaches the six listeners through views saved in this object. The
 * target is released first, so a second unbind throws rather than touching cleared fields.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class IntegalRealOrderInfoActivity_ViewBinding implements Unbinder {
  private IntegalRealOrderInfoActivity target;

  /**
   * The six clickable views are saved here. unbind needs them because it nulls the activity's
   * fields before it removes the listeners.
   */
  private View titleLeftView;

  private View tvCancelView;

  private View tvReplyBackView;

  private View tvCopyOrderNoView;

  private View tvPayView;

  private View tvCopyFastNoView;

  @UiThread
  public IntegalRealOrderInfoActivity_ViewBinding(IntegalRealOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegalRealOrderInfoActivity_ViewBinding(final IntegalRealOrderInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // All six listeners call the same onViewClicked(View), which must tell the buttons apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Status, address and product views are bound without listeners, and the activity sets their
    // contents.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_pay_integral, "field 'tvPayIntegral'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // The pay-time, pay-type and delivery rows are bound as LinearLayouts, separate from the text
    // views inside them (tvPayTime, tvPayType, tvFastNo).
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
    target.llFast = Utils.findRequiredViewAsType(source, R.id.ll_fast, "field 'llFast'", LinearLayout.class);
    // Each button's view is saved before its listener is attached, so unbind can reach it later.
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
    // The bottom bar holding the reply, cancel and pay buttons is bound as a plain container.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddressTel = Utils.findRequiredViewAsType(source, R.id.tv_address_tel, "field 'tvAddressTel'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvFastNo = Utils.findRequiredViewAsType(source, R.id.tv_fastNo, "field 'tvFastNo'", TextView.class);
    target.tvSendType = Utils.findRequiredViewAsType(source, R.id.tv_sendType, "field 'tvSendType'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The two copy buttons get their own saved views and listeners, like the buttons above.
    view = Utils.findRequiredView(source, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo' and method 'onViewClicked'");
    target.tvCopyOrderNo = Utils.castView(view, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo'", TextView.class);
    tvCopyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_fastNo, "field 'tvCopyFastNo' and method 'onViewClicked'");
    target.tvCopyFastNo = Utils.castView(view, R.id.tv_copy_fastNo, "field 'tvCopyFastNo'", TextView.class);
    tvCopyFastNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Price and total fields are plain lookups. A view of another class in the layout fails in
    // castView and names the field.
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_pushPrice, "field 'tvPushPrice'", TextView.class);
    // The root layout and the scroll view are bound like any other view, by id and class.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.tvAlliIntegral = Utils.findRequiredViewAsType(source, R.id.tv_AlliIntegral, "field 'tvAlliIntegral'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegalRealOrderInfoActivity target = this.target;
    // target is nulled next, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the constructor's lookup order. The order does not matter, since
    // nothing reads them between these lines.
    target.titleLeft = null;
    target.titleCenter = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.llAddress = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvPrice = null;
    target.tvPayIntegral = null;
    target.tvNumber = null;
    target.llPayTime = null;
    target.llPayType = null;
    target.llFast = null;
    target.tvReplyBack = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.llBottom = null;
    target.tvOrderNo = null;
    target.tvCreateTime = null;
    target.tvPayTime = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvPayType = null;
    target.tvFastNo = null;
    target.tvSendType = null;
    target.tvAddress = null;
    target.tvCopyOrderNo = null;
    target.tvCopyFastNo = null;
    target.tvPayPrice = null;
    target.tvPushPrice = null;
    target.rlParent = null;
    target.scrollView = null;
    target.tvAlliIntegral = null;
    target.tvAllPrice = null;

    // Listeners are detached through the saved views, because target's fields are already null.
    // Each saved reference is then dropped, so this binding ends holding no view.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvReplyBackView.setOnClickListener(null);
    tvReplyBackView = null;
    tvCopyOrderNoView.setOnClickListener(null);
    tvCopyOrderNoView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCopyFastNoView.setOnClickListener(null);
    tvCopyFastNoView = null;
  }
}

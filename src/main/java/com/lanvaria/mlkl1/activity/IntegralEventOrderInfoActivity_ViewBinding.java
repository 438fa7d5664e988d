/*
 * Binds each view field of IntegralEventOrderInfoActivity from a root view and sends clicks on
 * five views to its onViewClicked, then undoes all of this in unbind. The one-argument constructor
 * uses the window's decor view as the root, and the two-argument one looks up each id, casts it to
 * the field type and, for clickable views, keeps the view so unbind can detach its listener.
 * unbind may run only once: it clears target first and throws if called again.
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

public class IntegralEventOrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which marks the bindings as cleared.
   */
  private IntegralEventOrderInfoActivity target;

  /**
   * Views that got a click listener, kept only so unbind can remove those listeners.
   */
  private View titleLeftView;
  private View copyCodeView;
  private View copyOrderNoView;
  private View cancelView;
  private View payView;

  public IntegralEventOrderInfoActivity_ViewBinding(IntegralEventOrderInfoActivity target) {
    // Using the decor view as the root searches the whole window content for each id.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralEventOrderInfoActivity_ViewBinding(final IntegralEventOrderInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field in the given text when the id is
    // missing or the view has another type.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Clickable views are looked up and cast in two steps, because the same view is both stored in
    // a field and given a listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // released, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the five sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUseCode = Utils.findRequiredViewAsType(source, R.id.tv_useCode, "field 'tvUseCode'", TextView.class);
    // Copy-code button, wired the same way as the back button.
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "field 'tvCopyCode' and method 'onViewClicked'");
    target.tvCopyCode = Utils.castView(view, R.id.tv_copy_code, "field 'tvCopyCode'", TextView.class);
    copyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCanUseTime = Utils.findRequiredViewAsType(source, R.id.tv_canUseTime, "field 'tvCanUseTime'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_orderNo, "field 'tvOrderNo'", TextView.class);
    // Copy-order-number button, same pattern.
    view = Utils.findRequiredView(source, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo' and method 'onViewClicked'");
    target.tvCopyOrderNo = Utils.castView(view, R.id.tv_copy_orderNo, "field 'tvCopyOrderNo'", TextView.class);
    copyOrderNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    // Cancel and pay buttons follow, each calling the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields are plain lookups with no listener.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_UsedTime, "field 'tvUsedTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.llCodeInfo = Utils.findRequiredViewAsType(source, R.id.ll_codeInfo, "field 'llCodeInfo'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llUseTime = Utils.findRequiredViewAsType(source, R.id.ll_useTime, "field 'llUseTime'", LinearLayout.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_payType, "field 'llPayType'", LinearLayout.class);
    target.tvPayIntegral = Utils.findRequiredViewAsType(source, R.id.tv_pay_integral, "field 'tvPayIntegral'", TextView.class);
    target.tvAlliIntegral = Utils.findRequiredViewAsType(source, R.id.tv_AlliIntegral, "field 'tvAlliIntegral'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and cleared before any work, so a second unbind sees null
    // and throws instead of clearing twice.
    IntegralEventOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so any use of them after unbind fails.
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
    target.tvPayIntegral = null;
    target.tvAlliIntegral = null;

    // Removing each listener drops the click listener's reference to the activity; the kept views
    // are then released.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    copyCodeView.setOnClickListener(null);
    copyCodeView = null;
    copyOrderNoView.setOnClickListener(null);
    copyOrderNoView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}

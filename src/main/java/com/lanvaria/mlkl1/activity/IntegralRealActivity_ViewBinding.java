/*
 * Binds the views of an IntegralRealActivity layout to the activity's fields. Clicks on the
 * title-left, add-address and exchange views go to the activity's onViewClicked method. The
 * constructor finds each view by id in the source view, and Utils throws if a required view is
 * missing or has the wrong type. The three clickable views are held in fields so unbind can detach
 * their listeners before dropping them. Unbind nulls every bound field on the activity, and
 * calling it a second time throws.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class IntegralRealActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. Null means the bindings have already been cleared.
   */
  private IntegralRealActivity target;

  /**
   * This field and the two below exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View titleLeftView;

  private View flAddAddressView;

  private View tvExchangeView;

  public IntegralRealActivity_ViewBinding(IntegralRealActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralRealActivity_ViewBinding(final IntegralRealActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // A clickable view is looked up first and then cast, because the same view fills the field and
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    // Each debouncing listener drops rapid repeated clicks before calling onViewClicked.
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
    // The add-address view fills a field and also handles clicks, which open the address picker in
    // the activity.
    view = Utils.findRequiredView(source, R.id.fl_addAddress, "field 'flAddAddress' and method 'onViewClicked'");
    target.flAddAddress = Utils.castView(view, R.id.fl_addAddress, "field 'flAddAddress'", FrameLayout.class);
    flAddAddressView = view;
    // All three listeners call the same onViewClicked, and the activity switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are display-only, so they are found and cast in one step with no
    // listener.
    target.tvPushPrice = Utils.findRequiredViewAsType(source, R.id.tv_pushPrice, "field 'tvPushPrice'", TextView.class);
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_allNum, "field 'tvAllNum'", TextView.class);
    target.tvAlliIntegral = Utils.findRequiredViewAsType(source, R.id.tv_AlliIntegral, "field 'tvAlliIntegral'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_AllPrice, "field 'tvAllPrice'", TextView.class);
    // The exchange view submits the order through the activity's click handler.
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralRealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind is caught by the null check above.
    this.target = null;

    // Every field bound in the constructor is set back to null here.
    target.titleCenter = null;
    target.titleLeft = null;
    target.tvAddressName = null;
    target.tvAddressTel = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.flAddAddress = null;
    target.tvPushPrice = null;
    target.etMsg = null;
    target.tvAllNum = null;
    target.tvAlliIntegral = null;
    target.tvAllPrice = null;
    target.tvExchange = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvIntegral = null;
    target.tvNumber = null;
    target.tvType = null;

    // The listeners capture the target, so removing them keeps the views from holding on to the
    // activity.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    flAddAddressView.setOnClickListener(null);
    flAddAddressView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
  }
}

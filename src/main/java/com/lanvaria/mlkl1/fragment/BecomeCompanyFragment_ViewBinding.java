/*
 * Binds the offer screen's eleven views into the fragment's fields and sends clicks on the pay
 * view to onViewClicked through a debouncing listener. The pay view is also kept in payView so
 * unbind can detach its listener. unbind sets every field to null and throws if it is called a
 * second time.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyWebView;

public class BecomeCompanyFragment_ViewBinding implements Unbinder {
  private BecomeCompanyFragment target;

  /**
   * Held separately because target.tvPay is cleared in unbind before the listener is removed.
   */
  private View payView;

  public BecomeCompanyFragment_ViewBinding(final BecomeCompanyFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvPriceLast = Utils.findRequiredViewAsType(source, R.id.tv_price_last, "field 'tvPriceLast'", TextView.class);
    target.myWV = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWV'", MyWebView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // Found once and used both as the tvPay field and as the click source; the description names
    // both, so a missing view reports the field and the method.
    View view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BecomeCompanyFragment target = this.target;
    // Guards against a second unbind, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.tvPriceLast = null;
    target.myWV = null;
    target.llInfo = null;
    target.ivIcon = null;
    target.tvPay = null;
    target.rlParent = null;
    target.scrollView = null;
    target.llCompany = null;

    // Removes the listener so the detached view no longer refers to the fragment.
    payView.setOnClickListener(null);
    payView = null;
  }
}

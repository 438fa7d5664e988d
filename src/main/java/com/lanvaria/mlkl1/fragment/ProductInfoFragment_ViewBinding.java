/*
 * Fills ProductInfoFragment's WebView field from its layout and nulls it on unbind. The lookup
 * throws if the webView id is missing or is not a MyWebView, and a second unbind throws
 * IllegalStateException.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyWebView;

public class ProductInfoFragment_ViewBinding implements Unbinder {
  private ProductInfoFragment target;

  public ProductInfoFragment_ViewBinding(ProductInfoFragment target, View source) {
    this.target = target;

    target.myWV = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWV'", MyWebView.class);
  }

  @Override
  public void unbind() {
    ProductInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.myWV = null;
  }
}

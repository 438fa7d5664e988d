/*
 * Finds the four views of a search result row by id in the source view, stores them in the
 * holder's fields, and clears them again on unbind. Each lookup throws when its id is absent or
 * the view has another type, so the ids must match the row's layout.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class SearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private SearchAdapter.SearchHolder target;

  public SearchAdapter$SearchHolder_ViewBinding(SearchAdapter.SearchHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvSaleNum = Utils.findRequiredViewAsType(source, R.id.tv_saleNum, "field 'tvSaleNum'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.SearchHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvSaleNum = null;
    target.tvPriceFirst = null;
    target.tvTitle = null;
  }
}

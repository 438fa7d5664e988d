/*
 * Fills a review row holder's fields with views from one inflated item, each found by id under
 * source, and unbind clears them again.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class ProductEvalAdapter$ProductEvalHolder_ViewBinding implements Unbinder {
  private ProductEvalAdapter.ProductEvalHolder target;

  public ProductEvalAdapter$ProductEvalHolder_ViewBinding(ProductEvalAdapter.ProductEvalHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gridImg = Utils.findRequiredViewAsType(source, R.id.grid_img, "field 'gridImg'", MyGridview.class);
  }

  @Override
  public void unbind() {
    ProductEvalAdapter.ProductEvalHolder target = this.target;
    // A second unbind throws here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.gridImg = null;
  }
}

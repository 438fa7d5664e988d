/*
 * Resolves the icon, title, price, evaluate-button and type views of one review row into a
 * WaitEvalAdapter.WaitEvalHolder, and clears them again in unbind. Each lookup throws when its id
 * is missing from source, so the layout needs all five ids. unbind nulls target first, and any
 * later call throws IllegalStateException.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class WaitEvalAdapter$WaitEvalHolder_ViewBinding implements Unbinder {
  private WaitEvalAdapter.WaitEvalHolder target;

  public WaitEvalAdapter$WaitEvalHolder_ViewBinding(WaitEvalAdapter.WaitEvalHolder target,
      View source) {
    this.target = target;

    // Cast to RoundImageView, so the layout must use that class for iv_icon.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvEval = Utils.findRequiredViewAsType(source, R.id.tv_eval, "field 'tvEval'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitEvalAdapter.WaitEvalHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvEval = null;
    target.tvType = null;
  }
}

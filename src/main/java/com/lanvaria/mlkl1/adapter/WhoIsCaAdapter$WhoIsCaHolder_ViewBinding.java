/*
 * Looks up the four views of a ranking row by id and stores them in WhoIsCaAdapter.WhoIsCaHolder
 * when constructed. unbind() drops the holder reference before clearing the fields, so a second
 * call finds target null and throws.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * Binds the four ranking row views.
 */
public class WhoIsCaAdapter$WhoIsCaHolder_ViewBinding implements Unbinder {
  private WhoIsCaAdapter.WhoIsCaHolder target;

  public WhoIsCaAdapter$WhoIsCaHolder_ViewBinding(WhoIsCaAdapter.WhoIsCaHolder target, View source) {
    this.target = target;

    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    // The view with id iv_head must be a RoundImageView, or this lookup fails when the holder is
    // created.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    WhoIsCaAdapter.WhoIsCaHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvNum = null;
  }
}

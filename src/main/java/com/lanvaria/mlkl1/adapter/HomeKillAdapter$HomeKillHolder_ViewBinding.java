/*
 * Finds the views of one flash-sale row by id and stores them in a HomeKillAdapter.HomeKillHolder,
 * then sets them back to null on unbind. The nine lookups match the holder's @BindView fields,
 * including tvActiveEnd, which the promotion holder has no field for.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanvaria.mlkl1.R;

public class HomeKillAdapter$HomeKillHolder_ViewBinding implements Unbinder {
  private HomeKillAdapter.HomeKillHolder target;

  /**
   * Utils.findRequiredViewAsType throws and names the field if an id is missing from source or has
   * another type. So the layout must hold all nine ids.
   */
  public HomeKillAdapter$HomeKillHolder_ViewBinding(HomeKillAdapter.HomeKillHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.countDV = Utils.findRequiredViewAsType(source, R.id.countDV, "field 'countDV'", CountdownView.class);
    target.flDownTime = Utils.findRequiredViewAsType(source, R.id.fl_downTime, "field 'flDownTime'", FrameLayout.class);
    target.tvActiveEnd = Utils.findRequiredViewAsType(source, R.id.tv_active_end, "field 'tvActiveEnd'", TextView.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivePrice = Utils.findRequiredViewAsType(source, R.id.tv_activePrice, "field 'tvActivePrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeKillAdapter.HomeKillHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.countDV = null;
    target.flDownTime = null;
    target.tvActiveEnd = null;
    target.llDownTime = null;
    target.tvTitle = null;
    target.tvActivePrice = null;
    target.tvOldPrice = null;
    target.flTop = null;
  }
}

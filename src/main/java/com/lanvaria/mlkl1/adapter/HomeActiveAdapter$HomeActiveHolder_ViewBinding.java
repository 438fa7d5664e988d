/*
 * Finds the views of one home promotion row by id and stores them in a
 * HomeActiveAdapter.HomeActiveHolder, then sets them back to null on unbind. The constructor runs
 * once for each holder, before any field is read.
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

public class HomeActiveAdapter$HomeActiveHolder_ViewBinding implements Unbinder {
  private HomeActiveAdapter.HomeActiveHolder target;

  /**
   * Every lookup must find its id with the given type in source, or Utils.findRequiredViewAsType
   * throws and names the field. So the row layout needs all eight ids, the countdown views
   * included, even though this row hides them.
   */
  public HomeActiveAdapter$HomeActiveHolder_ViewBinding(HomeActiveAdapter.HomeActiveHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.countDV = Utils.findRequiredViewAsType(source, R.id.countDV, "field 'countDV'", CountdownView.class);
    target.flDowntime = Utils.findRequiredViewAsType(source, R.id.fl_downTime, "field 'flDowntime'", FrameLayout.class);
    target.llDownTime = Utils.findRequiredViewAsType(source, R.id.ll_downTime, "field 'llDownTime'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvActivePrice = Utils.findRequiredViewAsType(source, R.id.tv_activePrice, "field 'tvActivePrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_oldPrice, "field 'tvOldPrice'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActiveAdapter.HomeActiveHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are nulled, which is what arms the guard above.
    this.target = null;

    target.ivIcon = null;
    target.countDV = null;
    target.flDowntime = null;
    target.llDownTime = null;
    target.tvTitle = null;
    target.tvActivePrice = null;
    target.tvOldPrice = null;
    target.flTop = null;
  }
}

/*
 * Finds NewsHolder's title and time TextViews and its cover ImageView by id in the row view,
 * throwing on a missing id or a wrong class. unbind nulls the three fields once and throws if
 * called again.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class NewsAdapter$NewsHolder_ViewBinding implements Unbinder {
  private NewsAdapter.NewsHolder target;

  public NewsAdapter$NewsHolder_ViewBinding(NewsAdapter.NewsHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsAdapter.NewsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes the check above catch a repeated call.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivIcon = null;
  }
}

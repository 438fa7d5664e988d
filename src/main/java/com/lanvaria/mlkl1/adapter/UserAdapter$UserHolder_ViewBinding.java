/*
 * Resolves the icon and title views of one item_my row into a UserAdapter.UserHolder, and unbind
 * clears both fields again. The lookups throw if either id is missing. A second unbind throws
 * IllegalStateException because target is already null.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class UserAdapter$UserHolder_ViewBinding implements Unbinder {
  private UserAdapter.UserHolder target;

  public UserAdapter$UserHolder_ViewBinding(UserAdapter.UserHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}

/*
 * Assigns MessageHolder's title, time and content views by their ids; each lookup throws if the id
 * is absent or the view is of another type. unbind nulls them and refuses to run twice.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

/**
 * Binds the three message row views.
 */
public class MessageAdapter$MessageHolder_ViewBinding implements Unbinder {
  private MessageAdapter.MessageHolder target;

  public MessageAdapter$MessageHolder_ViewBinding(MessageAdapter.MessageHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageAdapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the check above instead of
    // doing nothing.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}

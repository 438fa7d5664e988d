/*
 * Looks up the face image as a RoundImageView and the name and phone as TextViews by id, storing
 * them in MyAgentHolder. A missing id or a different view class makes the constructor throw.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * Binds the three agent row views.
 */
public class MyAgentAdapter$MyAgentHolder_ViewBinding implements Unbinder {
  private MyAgentAdapter.MyAgentHolder target;

  public MyAgentAdapter$MyAgentHolder_ViewBinding(MyAgentAdapter.MyAgentHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyAgentAdapter.MyAgentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run once: target is nulled first so a repeat throws, and the three fields are
    // then cleared to drop the row views.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTel = null;
  }
}

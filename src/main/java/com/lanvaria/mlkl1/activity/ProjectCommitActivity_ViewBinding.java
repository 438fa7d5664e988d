/*
 * Connects ProjectCommitActivity's fields to views found under a root view and sends clicks on
 * four of them to onViewClicked. It keeps those four views so unbind can detach their listeners.
 * Each required lookup throws if its id is absent or has the wrong type, and the text passed with
 * it names the field in that error. unbind clears every field and listener and may only run once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class ProjectCommitActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used there as the already-unbound check.
   */
  private ProjectCommitActivity target;

  /**
   * Kept only so unbind can remove this click listener.
   */
  private View titleLeftClick;
  private View ivMinusClick;
  private View ivAddClick;
  private View tvCommitClick;

  public ProjectCommitActivity_ViewBinding(ProjectCommitActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ProjectCommitActivity_ViewBinding(final ProjectCommitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming 'titleCenter' if the view is missing
    // or is not a TextView.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClick = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
    // Found once and used both as the ivMinus field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onViewClicked'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    ivMinusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllNum = Utils.findRequiredViewAsType(source, R.id.tv_allNum, "field 'tvAllNum'", TextView.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_allPrice, "field 'tvAllPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClick = view;
    // A debounced commit click keeps a fast double tap from starting two order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ProjectCommitActivity target = this.target;
    // A second unbind throws instead of running on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvPriceFirst = null;
    target.ivMinus = null;
    target.tvNumber = null;
    target.ivAdd = null;
    target.tvAllNum = null;
    target.tvAllPrice = null;
    target.tvCommit = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners.
    titleLeftClick.setOnClickListener(null);
    titleLeftClick = null;
    ivMinusClick.setOnClickListener(null);
    ivMinusClick = null;
    ivAddClick.setOnClickListener(null);
    ivAddClick = null;
    tvCommitClick.setOnClickListener(null);
    tvCommitClick = null;
  }
}

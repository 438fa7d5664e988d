/*
 * Binds the views of a MyFragment's layout to its fields, sends clicks on seventeen of those views
 * to the fragment's single onViewClicked method, and undoes both steps when unbound. The
 * constructor looks up each view in the source tree and stores it on the target. For each
 * clickable view it also keeps its own reference, so that unbind can remove the listener later.
 * unbind must be called once, after the constructor; it clears the fragment's twenty-two view
 * fields, then detaches every listener it set. All clickable views share one callback, which gets
 * the clicked View as its only sign of which one fired.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set in the constructor and nulled by unbind, which is how unbind
   * detects a second call.
   */
  private MyFragment target;

  /**
   * Each view-named field keeps one clickable view so unbind can remove its listener; unbind nulls
   * the target's own field for that view first, so these are the only handles left at that point.
   */
  private View view2131230833;

  private View view2131230841;

  private View view2131230884;

  private View view2131231197;

  private View view2131230865;

  private View view2131230864;

  private View view2131230861;

  private View view2131230860;

  private View view2131230863;

  private View view2131230878;

  private View view2131230876;

  private View view2131230877;

  private View view2131230875;

  private View view2131230862;

  private View view2131230796;

  private View view2131230824;

  private View view2131231169;

  /**
   * Runs every lookup in order against source; a missing id or a view of the wrong class makes
   * Butter Knife's Utils throw an IllegalStateException quoting the description string, and the
   * fields assigned before the failure stay set.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView plus castView instead of findRequiredViewAsType because the untyped
    // View is also needed for the stored field and the listener below.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131230833 = view;
    // DebouncingOnClickListener lets through only the first of several clicks that land before the
    // main thread re-enables it, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures target, so the fragment stays reachable from this view
        // until unbind replaces the listener with null.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view2131230841 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound by type in one step and get no listener and no extra field
    // here.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_userType, "field 'tvUserType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llGoodsMore is stored in view2131230884 even though it is bound after tvSign; unbind pairs
    // each field with its view by name, so the binding order does not matter.
    view = Utils.findRequiredView(source, R.id.ll_goods_more, "field 'llGoodsMore' and method 'onViewClicked'");
    target.llGoodsMore = Utils.castView(view, R.id.ll_goods_more, "field 'llGoodsMore'", LinearLayout.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitPay, "field 'llWaitPay' and method 'onViewClicked'");
    target.llWaitPay = Utils.castView(view, R.id.ll_waitPay, "field 'llWaitPay'", LinearLayout.class);
    view2131230865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitSend, "field 'llWaitSend' and method 'onViewClicked'");
    target.llWaitSend = Utils.castView(view, R.id.ll_waitSend, "field 'llWaitSend'", LinearLayout.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitReceiver, "field 'llWaitReceiver' and method 'onViewClicked'");
    target.llWaitReceiver = Utils.castView(view, R.id.ll_waitReceiver, "field 'llWaitReceiver'", LinearLayout.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_waitEval, "field 'llWaitEval' and method 'onViewClicked'");
    target.llWaitEval = Utils.castView(view, R.id.ll_waitEval, "field 'llWaitEval'", LinearLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    view2131230863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server_more, "field 'llServerMore' and method 'onViewClicked'");
    target.llServerMore = Utils.castView(view, R.id.ll_server_more, "field 'llServerMore'", LinearLayout.class);
    view2131230878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server_waitPay, "field 'llServerWaitPay' and method 'onViewClicked'");
    target.llServerWaitPay = Utils.castView(view, R.id.ll_server_waitPay, "field 'llServerWaitPay'", LinearLayout.class);
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server_canUse, "field 'llServerCanUse' and method 'onViewClicked'");
    target.llServerCanUse = Utils.castView(view, R.id.ll_server_canUse, "field 'llServerCanUse'", LinearLayout.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server_waitEval, "field 'llServerWaitEval' and method 'onViewClicked'");
    target.llServerWaitEval = Utils.castView(view, R.id.ll_server_waitEval, "field 'llServerWaitEval'", LinearLayout.class);
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_server_express, "field 'llServerExpress' and method 'onViewClicked'");
    target.llServerExpress = Utils.castView(view, R.id.ll_server_express, "field 'llServerExpress'", LinearLayout.class);
    view2131230862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_had_buy, "field 'llHadBuy' and method 'onViewClicked'");
    target.llHadBuy = Utils.castView(view, R.id.ll_had_buy, "field 'llHadBuy'", LinearLayout.class);
    view2131230824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    // ivHead is cast to the app's CircleImageView, so the layout must use that class or a subclass
    // for this id, or castView throws.
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'tvUnlogin'", TextView.class);
    // flUserInfo is the last binding; if any earlier lookup threw, this listener is never
    // attached.
    view = Utils.findRequiredView(source, R.id.fl_userInfo, "field 'flUserInfo' and method 'onViewClicked'");
    target.flUserInfo = Utils.castView(view, R.id.fl_userInfo, "field 'flUserInfo'", FrameLayout.class);
    view2131231169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call already nulled target.
   */
  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // null the fragment's views.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it no longer points into the discarded view tree;
    // fragment code that reads them after this sees null.
    target.ivSetting = null;
    target.ivMessage = null;
    target.tvUsername = null;
    target.tvUserType = null;
    target.tvSign = null;
    target.llGoodsMore = null;
    target.llWaitPay = null;
    target.llWaitSend = null;
    target.llWaitReceiver = null;
    target.llWaitEval = null;
    target.llRefund = null;
    target.llServerMore = null;
    target.llServerWaitPay = null;
    target.llServerCanUse = null;
    target.llServerWaitEval = null;
    target.llServerExpress = null;
    target.llHadBuy = null;
    target.gridView = null;
    target.ivHead = null;
    target.llInfo = null;
    target.tvUnlogin = null;
    target.flUserInfo = null;

    // Each listener is removed before the reference is dropped; otherwise the view would keep the
    // listener and, through it, the fragment.
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
    view2131230841.setOnClickListener(null);
    view2131230841 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131230865.setOnClickListener(null);
    view2131230865 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131230863.setOnClickListener(null);
    view2131230863 = null;
    view2131230878.setOnClickListener(null);
    view2131230878 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230862.setOnClickListener(null);
    view2131230862 = null;
    view2131230824.setOnClickListener(null);
    view2131230824 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131231169.setOnClickListener(null);
    view2131231169 = null;
  }
}

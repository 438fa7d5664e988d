/*
 * Connects RegisterActivity's annotated fields to views in its layout and sends clicks on six of
 * those views to onViewClicked. The one-argument constructor looks views up under the activity
 * window's decor view, and the two-argument form searches the given root. A lookup fails if a
 * required view is missing or has the wrong type. Each clickable view is kept in a field so that
 * unbind can detach its listener. unbind clears the activity's fields and the listeners, and it
 * works only once: a second call throws IllegalStateException.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.ClearEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private RegisterActivity target;

  /**
   * These six fields keep the clickable views (back, get code, show/hide, register, clause icon,
   * clause text, in that order) so unbind can remove their listeners.
   */
  private View view7f0901d8;

  private View view7f090221;

  private View view7f0900e8;

  private View view7f09024a;

  private View view7f0900d2;

  private View view7f090204;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // Clickable views are found as plain Views first, so the untyped reference can be stored for
    // unbind before the typed field is set.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one step, because they need no stored
    // reference.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    view7f090221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_showOrHide, "field 'ivShowOrHide' and method 'onViewClicked'");
    target.ivShowOrHide = Utils.castView(view, R.id.iv_showOrHide, "field 'ivShowOrHide'", ImageView.class);
    view7f0900e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOtherCode = Utils.findRequiredViewAsType(source, R.id.et_otherCode, "field 'etOtherCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onViewClicked'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    view7f09024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llClause = Utils.findRequiredViewAsType(source, R.id.ll_clause, "field 'llClause'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clause, "field 'ivClause' and method 'onViewClicked'");
    target.ivClause = Utils.castView(view, R.id.iv_clause, "field 'ivClause'", ImageView.class);
    view7f0900d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clause, "field 'tvClause' and method 'onViewClicked'");
    target.tvClause = Utils.castView(view, R.id.tv_clause, "field 'tvClause'", TextView.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer points at its views.
    target.titleCenter = null;
    target.titleLeft = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPwd = null;
    target.ivShowOrHide = null;
    target.etOtherCode = null;
    target.tvReg = null;
    target.llOther = null;
    target.llClause = null;
    target.ivClause = null;
    target.tvClause = null;

    // Listeners are removed so the views stop holding a reference back to the activity.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f090221.setOnClickListener(null);
    view7f090221 = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f09024a.setOnClickListener(null);
    view7f09024a = null;
    view7f0900d2.setOnClickListener(null);
    view7f0900d2 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
  }
}

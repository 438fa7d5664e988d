/*
 * Links SetPayPwdActivity's bound fields and its onViewClicked method to views in a view tree. The
 * constructor looks up each required view by id, assigns it into the activity's field, and
 * attaches a debouncing click listener to the title back button, the code button and the submit
 * button. It keeps those three views so that unbind can later null the activity's fields and
 * detach the listeners. unbind may run only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class SetPayPwdActivity_ViewBinding implements Unbinder {
  private SetPayPwdActivity target;

  private View titleLeftClickView;

  private View tvGetCodeClickView;

  private View tvPayClickView;

  public SetPayPwdActivity_ViewBinding(SetPayPwdActivity target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SetPayPwdActivity_ViewBinding(final SetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the tree or the view is not a TextView; the quoted text
    // names the field in that error.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Kept so unbind can detach the listener later; the field itself is nulled on the activity.
    titleLeftClickView = view;
    // DebouncingOnClickListener collapses rapid repeat taps across bound views, so a double tap on
    // the submit button triggers one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etRepwd = Utils.findRequiredViewAsType(source, R.id.et_repwd, "field 'etRepwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetPayPwdActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.etTel = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPwd = null;
    target.etRepwd = null;
    target.tvPay = null;

    // Removing the listeners drops their captured reference to the activity held by these views.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    tvPayClickView.setOnClickListener(null);
    tvPayClickView = null;
  }
}

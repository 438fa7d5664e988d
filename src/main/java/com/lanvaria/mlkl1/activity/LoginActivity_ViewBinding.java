/*
 * Wires the login screen's views into a LoginActivity and detaches them again. The constructor
 * looks up eight views by resource id under a root view and stores each on the activity's fields.
 * Six of them get a click listener that forwards to the activity's single onClick(View). Those six
 * are also kept here so unbind can remove their listeners. unbind must follow construction exactly
 * once, because a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are held only so unbind can clear their listeners; the activity's own
   * fields are nulled separately.
   */
  private View tvRegView;

  private View tvForgetPwdView;

  private View tvLoginView;

  private View ivCloseView;

  private View ivShowOrHideView;

  private View llParentView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, lookups search the window's decor view, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // A view that takes both a field and a click handler is fetched once as a plain View and then
    // cast for the field, so the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_reg, "field 'tvReg' and method 'onClick'");
    target.tvReg = Utils.castView(view, R.id.tv_reg, "field 'tvReg'", TextView.class);
    tvRegView = view;
    // Every clickable view here calls the same target.onClick with the view itself, so the
    // activity must tell these six apart by the view's id. The debouncing base drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "field 'tvForgetPwd' and method 'onClick'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forgetPwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_showOrHide, "field 'ivShowOrHide' and method 'onClick'");
    target.ivShowOrHide = Utils.castView(view, R.id.iv_showOrHide, "field 'ivShowOrHide'", ImageView.class);
    ivShowOrHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onClick'");
    target.llParent = Utils.castView(view, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    llParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // The first call nulls target, so this check fails on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.tvReg = null;
    target.tvForgetPwd = null;
    target.tvLogin = null;
    target.ivClose = null;
    target.ivShowOrHide = null;
    target.llParent = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    tvRegView.setOnClickListener(null);
    tvRegView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivShowOrHideView.setOnClickListener(null);
    ivShowOrHideView = null;
    llParentView.setOnClickListener(null);
    llParentView = null;
  }
}

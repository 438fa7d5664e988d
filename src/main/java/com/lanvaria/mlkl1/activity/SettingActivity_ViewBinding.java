/*
 * Links SettingActivity's bound fields and its onViewClicked method to views in a view tree. The
 * constructor looks up each required view by id and assigns it into the matching activity field.
 * The back button, the two password rows, the clear-cache row and the logout text also get a
 * debouncing click listener that forwards to onViewClicked; titleCenter and tvCacheSize are bound
 * without listeners. The five clickable views are kept so unbind can null the activity's fields
 * and detach each listener; unbind may run only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View titleLeftClickView;

  private View llResetPwdClickView;

  private View llClearCacheClickView;

  private View tvExitClickView;

  private View llResetPayPwdClickView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // the resulting error.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    // Each clickable view is stored in its own field here because unbind must clear its listener;
    // the activity field alone is nulled.
    titleLeftClickView = view;
    // All five listeners forward to the same onViewClicked, which switches on the view id. The
    // debouncing filters quick repeated taps, so one double tap on logout opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resetPwd, "field 'llResetPwd' and method 'onViewClicked'");
    target.llResetPwd = Utils.castView(view, R.id.ll_resetPwd, "field 'llResetPwd'", LinearLayout.class);
    llResetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clearCache, "field 'llClearCache' and method 'onViewClicked'");
    target.llClearCache = Utils.castView(view, R.id.ll_clearCache, "field 'llClearCache'", LinearLayout.class);
    llClearCacheClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    tvExitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener because it only displays the cache size written by the activity.
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_resetPayPwd, "field 'llResetPayPwd' and method 'onViewClicked'");
    target.llResetPayPwd = Utils.castView(view, R.id.ll_resetPayPwd, "field 'llResetPayPwd'", LinearLayout.class);
    llResetPayPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Guards against a second unbind; target is cleared right after so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.llResetPwd = null;
    target.llClearCache = null;
    target.tvExit = null;
    target.tvCacheSize = null;
    target.llResetPayPwd = null;

    // Clearing the listeners removes their captured reference to the activity held by these views,
    // and nulling the fields drops the views themselves.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    llResetPwdClickView.setOnClickListener(null);
    llResetPwdClickView = null;
    llClearCacheClickView.setOnClickListener(null);
    llClearCacheClickView = null;
    tvExitClickView.setOnClickListener(null);
    tvExitClickView = null;
    llResetPayPwdClickView.setOnClickListener(null);
    llResetPayPwdClickView = null;
  }
}

/*
 * Wires UserInfoActivity's views and click handlers: the constructor looks up each view by id
 * under a root, assigns it to the activity field, and routes clicks on the five clickable views to
 * onViewClicked. unbind undoes both, so it must run after the constructor and only once.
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
import com.lanvaria.mlkl1.widget.RoundImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null value to detect a second call.
   */
  private UserInfoActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners; the activity fields alone
   * are nulled during unbind.
   */
  private View titleLeftClickable;
  private View headClickable;
  private View nameClickable;
  private View telClickable;
  private View userTypeClickable;

  /**
   * Uses the window's decor view as the lookup root, so the layout must already be set with
   * setContentView.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException naming the quoted field if the id is missing
   * from source; castView throws if the view has another type.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // The same view serves both as the titleLeft field and as a click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickable = view;
    // The debouncing listener passes the clicked view, and onViewClicked switches on its id to
    // choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHead is only a field; it gets no listener, since the avatar row ll_head handles the click.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    headClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    nameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onViewClicked'");
    target.llTel = Utils.castView(view, R.id.ll_tel, "field 'llTel'", LinearLayout.class);
    telClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tv_userType, "field 'tvUserType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_userType, "field 'llUserType' and method 'onViewClicked'");
    target.llUserType = Utils.castView(view, R.id.ll_userType, "field 'llUserType'", LinearLayout.class);
    userTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company image and the no-company text are plain fields with no click handling; initView
    // toggles their visibility.
    target.ivCompanyImg = Utils.findRequiredViewAsType(source, R.id.iv_companyImg, "field 'ivCompanyImg'", ImageView.class);
    target.tvUnCompany = Utils.findRequiredViewAsType(source, R.id.tv_unCompany, "field 'tvUnCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so the binding no longer holds the activity.
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.ivHead = null;
    target.llHead = null;
    target.tvName = null;
    target.llName = null;
    target.tvTel = null;
    target.llTel = null;
    target.tvUserType = null;
    target.llUserType = null;
    target.ivCompanyImg = null;
    target.tvUnCompany = null;

    // Listeners are detached from the views themselves so the views no longer point back to the
    // activity through the click lambdas.
    titleLeftClickable.setOnClickListener(null);
    titleLeftClickable = null;
    headClickable.setOnClickListener(null);
    headClickable = null;
    nameClickable.setOnClickListener(null);
    nameClickable = null;
    telClickable.setOnClickListener(null);
    telClickable = null;
    userTypeClickable.setOnClickListener(null);
    userTypeClickable = null;
  }
}

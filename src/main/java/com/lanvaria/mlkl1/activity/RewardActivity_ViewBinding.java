/*
 * Connects RewardActivity's annotated fields to views in its layout by id and routes clicks on the
 * back icon and the pay button to onViewClicked; unbind undoes both. The lookups need the layout
 * already set, which onCreate does before ButterKnife.bind.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class RewardActivity_ViewBinding implements Unbinder {
  private RewardActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0901d8;

  private View view7f090234;

  public RewardActivity_ViewBinding(RewardActivity target) {
    // Searches from the window's decor view, so the whole content tree is covered.
    this(target, target.getWindow().getDecorView());
  }

  public RewardActivity_ViewBinding(final RewardActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // A required lookup throws when the id is missing; the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view7f0901d8 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the main thread
    // re-enables it, so a fast double tap on pay starts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f090234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
  }

  @Override
  public void unbind() {
    RewardActivity target = this.target;
    // The first call clears target, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.tvPay = null;
    target.etContent = null;

    // Listeners are removed so the views no longer call back into the released activity.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f090234.setOnClickListener(null);
    view7f090234 = null;
  }
}

/*
 * Connects a MyIntegralActivity's annotated fields and click handlers to views in an inflated
 * layout, and later disconnects them. The constructor looks up each required view by id and stores
 * it in the activity. For the three clickable views it also keeps its own reference and attaches a
 * debouncing listener that forwards the clicked view to target.onViewClicked. unbind may run only
 * once after construction: it clears the activity's fields, then detaches and drops the stored
 * click views.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class MyIntegralActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; unbind sets it to null, and the same null check then marks
   * the bindings as already cleared.
   */
  private MyIntegralActivity target;

  /**
   * Kept separately so unbind can detach the listener without reading back the activity's field,
   * which it has already nulled by then.
   */
  private View titleLeftClickView;

  private View tvExchangeClickView;

  private View titleRightClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity must already have set its
   * content view or the required lookups fail.
   */
  public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error; the view is cast separately because it both fills the field and
    // gets a listener.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view along so the single onViewClicked method can tell the
        // title-left, exchange and title-right views apart.
        target.onViewClicked(clicked);
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvUnUseIntagral = Utils.findRequiredViewAsType(source, R.id.tv_unUse_intagral, "field 'tvUnUseIntagral'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onViewClicked'");
    target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
    tvExchangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The sliding panel and refresh layout come from third-party libraries but are looked up the
    // same way as the platform widgets.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mLayout'", SlidingUpPanelLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
    target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
    titleRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local before nulling the field, so the clearing below can proceed; a
    // second call finds null and throws.
    MyIntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.tvIntegral = null;
    target.tvUnUseIntagral = null;
    target.tvEmpty = null;
    target.tvExchange = null;
    target.cardView = null;
    target.llContent = null;
    target.mLayout = null;
    target.llBottom = null;
    target.smartLayout = null;
    target.titleRight = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the target,
    // from a view that may outlive this binding.
    titleLeftClickView.setOnClickListener(null);
    titleLeftClickView = null;
    tvExchangeClickView.setOnClickListener(null);
    tvExchangeClickView = null;
    titleRightClickView.setOnClickListener(null);
    titleRightClickView = null;
  }
}

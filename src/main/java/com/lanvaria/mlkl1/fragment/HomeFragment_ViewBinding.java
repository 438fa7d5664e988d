/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required child of the
 * source view and stores it in the matching fragment field. It also attaches click listeners to
 * five of those views, and all five call the fragment's single onViewClicked method. The five
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners later. unbind is meant to run once; afterwards every bound field on the fragment is
 * null, and a second call throws.
 */
package com.lanvaria.mlkl1.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.MyGridview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; null afterwards marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Kept so that unbind can remove the click listener from the view bound to llActiveMore; the
   * other view fields below do the same for their own clickable views.
   */
  private View view7f0900fd;

  private View view7f0900d8;

  private View view7f0900e2;

  private View view7f09011d;

  private View view7f090047;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is first fetched as a plain View so that the same
    // reference can be cast into the fragment field, saved in a field here, and given a listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong class; the
    // quoted text only names the field in that error message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    target.gridTab = Utils.findRequiredViewAsType(source, R.id.grid_Tab, "field 'gridTab'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_active_more, "field 'llActiveMore' and method 'onViewClicked'");
    target.llActiveMore = Utils.castView(view, R.id.ll_active_more, "field 'llActiveMore'", LinearLayout.class);
    view7f0900fd = view;
    // The debouncing listener drops a further tap that lands before the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call the same method, so the fragment has to tell the views apart by
        // the clicked view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.gridActive = Utils.findRequiredViewAsType(source, R.id.grid_active, "field 'gridActive'", MyGridview.class);
    view = Utils.findRequiredView(source, R.id.ll_kill_more, "field 'llKillMore' and method 'onViewClicked'");
    target.llKillMore = Utils.castView(view, R.id.ll_kill_more, "field 'llKillMore'", LinearLayout.class);
    view7f09011d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gridKill = Utils.findRequiredViewAsType(source, R.id.grid_kill, "field 'gridKill'", MyGridview.class);
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'ivFirst' and method 'onViewClicked'");
    target.ivFirst = Utils.castView(view, R.id.iv_first, "field 'ivFirst'", ImageView.class);
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_push, "field 'ivPush' and method 'onViewClicked'");
    target.ivPush = Utils.castView(view, R.id.iv_push, "field 'ivPush'", ImageView.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'onViewClicked'");
    target.cardSearch = Utils.castView(view, R.id.card_search, "field 'cardSearch'", CardView.class);
    view7f090047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.llActiveTitle = Utils.findRequiredViewAsType(source, R.id.ll_active_title, "field 'llActiveTitle'", LinearLayout.class);
    target.llKillTitle = Utils.findRequiredViewAsType(source, R.id.ll_kill_title, "field 'llKillTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be released while the fragment object
    // itself lives on.
    target.banner = null;
    target.smartLayout = null;
    target.gridTab = null;
    target.llActiveMore = null;
    target.gridActive = null;
    target.llKillMore = null;
    target.gridKill = null;
    target.ivFirst = null;
    target.ivPush = null;
    target.cardSearch = null;
    target.llTop = null;
    target.scrollView = null;
    target.llActiveTitle = null;
    target.llKillTitle = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners hold the
    // fragment, so otherwise the views would keep it reachable.
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f09011d.setOnClickListener(null);
    view7f09011d = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f090047.setOnClickListener(null);
    view7f090047 = null;
  }
}

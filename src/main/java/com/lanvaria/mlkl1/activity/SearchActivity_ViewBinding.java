/*
 * Binds SearchActivity's search field, list, refresh layout, cancel button and background view by
 * id, and sends cancel clicks to the activity's onViewClicked, which takes no arguments. unbind
 * clears those fields and the cancel listener, and throws if called a second time.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Only the cancel button has a listener, so it is the one view kept for unbind.
   */
  private View view7f090201;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f090201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on because the target method takes no arguments.
        target.onViewClicked();
      }
    });
    // bg is bound as a plain View, so no cast is needed.
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.listView = null;
    target.smartLayout = null;
    target.tvCancel = null;
    target.bg = null;

    // Removing the listener stops the button from calling into the released activity.
    view7f090201.setOnClickListener(null);
    view7f090201 = null;
  }
}

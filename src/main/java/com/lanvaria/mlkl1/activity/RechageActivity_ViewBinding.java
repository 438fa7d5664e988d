/*
 * Attaches RechageActivity's annotated fields to views under a root view, including the amount
 * field, the method list and the parent layout. It connects the back arrow and the pay button to
 * onViewClicked. The one-argument constructor binds against the activity window's decor view.
 * Every lookup is required and throws on a missing id or wrong view type. unbind nulls all six
 * fields and detaches both click listeners, and it can be called only once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class RechageActivity_ViewBinding implements Unbinder {
  private RechageActivity target;

  /**
   * Back-arrow and pay-button views, held so unbind can remove their listeners.
   */
  private View view2131296728;

  private View view2131296820;

  public RechageActivity_ViewBinding(RechageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechageActivity_ViewBinding(final RechageActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view so the activity can switch on its id between going
        // back and paying.
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view2131296820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debouncing here means a quick double tap on pay reaches rechage only once.
        target.onViewClicked(p0);
      }
    });
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RechageActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.etContent = null;
    target.listView = null;
    target.tvPay = null;
    target.llParent = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
  }
}

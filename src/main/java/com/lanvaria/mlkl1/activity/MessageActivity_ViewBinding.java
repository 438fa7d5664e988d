/*
 * Binds MessageActivity's title, back icon, list and refresh layout fields and sends back-icon
 * taps to onViewClicked. The back icon is the only view with a listener, so only it is stored for
 * unbind. unbind clears the four fields and that listener, and throws if run twice.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View titleLeftView;

  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    // One lookup serves both the field cast and the listener, and it throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleCenter = null;
    target.titleLeft = null;
    target.listView = null;
    target.smartLayout = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
  }
}

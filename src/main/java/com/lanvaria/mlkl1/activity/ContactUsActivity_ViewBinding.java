/*
 * The constructor fills ContactUsActivity's five bound fields from source and attaches a
 * debouncing listener to four of them. The title text is the only view without a listener. unbind
 * nulls the fields, then detaches the listeners through the views saved here. It may run only
 * once.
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

/**
 * Binds ContactUsActivity's title and its three rows; the back arrow and the rows call
 * onViewClicked(View).
 */
public class ContactUsActivity_ViewBinding implements Unbinder {
  private ContactUsActivity target;

  /**
   * The four clickable views are held in these fields. unbind needs them because it nulls the
   * activity's fields before it detaches the listeners.
   */
  private View view_title_left;

  private View view_ll_service;

  private View view_ll_help;

  private View view_ll_about;

  /**
   * Uses the window's decor view, so the activity's content view must already be set.
   */
  public ContactUsActivity_ViewBinding(ContactUsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field and method if the id is absent.
    // castView fails if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
    target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
    view_title_left = view;
    // Each listener holds target. The activity therefore stays reachable from its views until
    // unbind detaches the listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and cast in one step, because no listener is needed.
    target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", LinearLayout.class);
    view_ll_service = view;
    // Every row passes the clicked view on, and onViewClicked then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    view_ll_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view_ll_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ContactUsActivity target = this.target;
    // target is nulled first, so a second unbind throws here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeft = null;
    target.titleCenter = null;
    target.llService = null;
    target.llHelp = null;
    target.llAbout = null;

    // Each listener is removed before its saved reference is dropped. After that, the binding
    // holds no view.
    view_title_left.setOnClickListener(null);
    view_title_left = null;
    view_ll_service.setOnClickListener(null);
    view_ll_service = null;
    view_ll_help.setOnClickListener(null);
    view_ll_help = null;
    view_ll_about.setOnClickListener(null);
    view_ll_about = null;
  }
}

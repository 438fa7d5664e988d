/*
 * Connects MyAgentActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id and stores it in the activity's package-visible fields. It also
 * attaches debounced listeners that forward taps on the parent, child and registered rows and on
 * the back icon to onViewClicked(View). The four clickable views are kept here as well, so unbind
 * can later strip their listeners and drop every reference. Binding must happen after the
 * activity's content view exists, and unbind may run only once per binding.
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

public class MyAgentActivity_ViewBinding implements Unbinder {
    private MyAgentActivity target;
    /**
     * These views are kept here as well as in the activity's fields, so unbind can still reach
     * them to remove their listeners after the activity's fields have been set to null.
     */
    private View llParentView;
    private View llChildView;
    private View titleLeftView;
    private View llRegedView;

    public MyAgentActivity_ViewBinding(MyAgentActivity activity) {
        // Searches from the window's decor view, so setContentView must already have run;
        // otherwise the required lookups fail.
        this(activity, activity.getWindow().getDecorView());
    }

    public MyAgentActivity_ViewBinding(final MyAgentActivity target, View source) {
        this.target = target;
        // The description string appears only in the exception thrown when R.id.ll_parent is
        // missing from source. The same View is then cast and shared between the field and the
        // listener.
        View view = Utils.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onViewClicked'");
        target.llParent = Utils.castView(view, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
        this.llParentView = view;
        // All four listeners pass the clicked View along, so MyAgentActivity must tell the rows
        // apart by id. The debouncing base class suppresses rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvChildNum = Utils.findRequiredViewAsType(source, R.id.tv_childNum, "field 'tvChildNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_child, "field 'llChild' and method 'onViewClicked'");
        target.llChild = Utils.castView(view, R.id.ll_child, "field 'llChild'", LinearLayout.class);
        this.llChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        this.titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRegedNum = Utils.findRequiredViewAsType(source, R.id.tv_regedNum, "field 'tvRegedNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_reged, "field 'llReged' and method 'onViewClicked'");
        target.llReged = Utils.castView(view, R.id.ll_reged, "field 'llReged'", LinearLayout.class);
        this.llRegedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        MyAgentActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.llParent = null;
            target.tvChildNum = null;
            target.llChild = null;
            target.titleCenter = null;
            target.titleLeft = null;
            target.tvRegedNum = null;
            target.llReged = null;
            this.llParentView.setOnClickListener(null);
            this.llParentView = null;
            this.llChildView.setOnClickListener(null);
            this.llChildView = null;
            this.titleLeftView.setOnClickListener(null);
            this.titleLeftView = null;
            this.llRegedView.setOnClickListener(null);
            this.llRegedView = null;
        }
    }
}

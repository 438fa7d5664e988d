/*
 * Binds MyAgentChildActivity's title text, back icon and list view from a source view. Taps on the
 * back icon go through a debounced listener to the no-argument onViewClicked(). unbind clears the
 * three activity fields and the listener, and may be called only once.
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

public class MyAgentChildActivity_ViewBinding implements Unbinder {
    private MyAgentChildActivity target;
    /**
     * Only the back icon has a listener, so it is the only view kept here for unbind to detach.
     */
    private View titleLeftView;

    public MyAgentChildActivity_ViewBinding(MyAgentChildActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    public MyAgentChildActivity_ViewBinding(final MyAgentChildActivity target, View source) {
        this.target = target;
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        this.titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                // The clicked View is discarded because the target method takes no argument.
                target.onViewClicked();
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    public void unbind() {
        MyAgentChildActivity target = this.target;
        // Rejects a repeated unbind, since the target and the kept view were set to null on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleCenter = null;
            target.titleLeft = null;
            target.listView = null;
            this.titleLeftView.setOnClickListener(null);
            this.titleLeftView = null;
        }
    }
}

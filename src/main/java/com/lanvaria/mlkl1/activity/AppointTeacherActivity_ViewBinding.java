/*
 * Connects AppointTeacherActivity to its layout: four fields are looked up by id under a root view
 * and cast. Only the title_left view gets a listener, which calls the no-argument onViewClicked.
 * unbind clears those fields and that listener, and works once; a second call throws.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppointTeacherActivity_ViewBinding implements Unbinder {
    private AppointTeacherActivity target;

    /**
     * Holds the back view so unbind can remove its listener.
     */
    private View view2131296728;

    public AppointTeacherActivity_ViewBinding(AppointTeacherActivity target) {
        // The decor view is the search root, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    public AppointTeacherActivity_ViewBinding(final AppointTeacherActivity target, View source) {
        this.target = target;

        View view;
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        view2131296728 = view;
        // Debounced so a rapid second tap does not reach onViewClicked again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AppointTeacherActivity target = this.target;
        // A repeat unbind fails here because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleCenter = null;
        target.titleLeft = null;
        target.recyclerView = null;
        target.smartLayout = null;

        // Detaching the listener drops its reference to the activity.
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
    }
}

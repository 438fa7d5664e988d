/*
 * Wires MyBonusActivity's title bar, bonus texts and apply row. Required views are found by id and
 * assigned into the activity. The back icon, the right-hand title text and the apply row each get
 * a debounced listener that passes the tapped View to onViewClicked(View), where the activity
 * switches on its id. unbind nulls the six activity fields, removes the three listeners and
 * forbids a second call.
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

public class MyBonusActivity_ViewBinding implements Unbinder {
    private MyBonusActivity target;
    private View titleLeftView;
    private View titleRightView;
    /**
     * The three clickable views are kept here because unbind must detach their listeners after the
     * activity's fields are gone.
     */
    private View llApplyView;

    public MyBonusActivity_ViewBinding(MyBonusActivity activity) {
        // Searches from the decor view, so setContentView must have run first.
        this(activity, activity.getWindow().getDecorView());
    }

    public MyBonusActivity_ViewBinding(final MyBonusActivity target, View source) {
        this.target = target;
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        this.titleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The local view variable is reused for each lookup. Each view is cast to its declared
        // type, so a layout with a different widget under R.id.title_right fails here rather than
        // at first use.
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        this.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
        target.tvUnUseBonus = Utils.findRequiredViewAsType(source, R.id.tv_unUse_bonus, "field 'tvUnUseBonus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_apply, "field 'llApply' and method 'onViewClicked'");
        target.llApply = Utils.castView(view, R.id.ll_apply, "field 'llApply'", LinearLayout.class);
        this.llApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        MyBonusActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.titleCenter = null;
            target.titleLeft = null;
            target.titleRight = null;
            target.tvBonus = null;
            target.tvUnUseBonus = null;
            target.llApply = null;
            this.titleLeftView.setOnClickListener(null);
            this.titleLeftView = null;
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
            this.llApplyView.setOnClickListener(null);
            this.llApplyView = null;
        }
    }
}

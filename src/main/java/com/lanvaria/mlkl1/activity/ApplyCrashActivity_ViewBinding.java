/*
 * Connects ApplyCrashActivity to its layout: each annotated field is looked up by id under a root
 * view and cast to its type. The three clickable views get listeners that forward the clicked view
 * to onViewClicked(View), which switches on its id. These views are also kept in fields here, so
 * unbind can remove their listeners after clearing the activity's view fields. unbind works once;
 * a second call throws.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class ApplyCrashActivity_ViewBinding implements Unbinder {
    private ApplyCrashActivity target;

    /**
     * One field per clickable view, kept so unbind can detach its listener.
     */
    private View view2131296728;
    private View view2131296775;
    private View view2131296729;

    public ApplyCrashActivity_ViewBinding(ApplyCrashActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set, as onCreate does before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyCrashActivity_ViewBinding(final ApplyCrashActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the given description if the id is absent from the layout or the view is not
        // of the expected class.
        target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
        target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
        view2131296728 = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAcount = Utils.findRequiredViewAsType(source, R.id.et_acount, "field 'etAcount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
        view2131296775 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right, "field 'titleRight' and method 'onViewClicked'");
        target.titleRight = Utils.castView(view, R.id.title_right, "field 'titleRight'", TextView.class);
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        ApplyCrashActivity target = this.target;
        // Because target is cleared below, unbind is one-shot: a repeat call fails here instead of
        // touching null fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleCenter = null;
        target.titleLeft = null;
        target.etMoney = null;
        target.listView = null;
        target.etName = null;
        target.etAcount = null;
        target.tvCommit = null;
        target.titleRight = null;
        target.tvMsg = null;

        // Removing the listeners drops the references the anonymous listeners hold to the
        // activity.
        view2131296728.setOnClickListener(null);
        view2131296728 = null;
        view2131296775.setOnClickListener(null);
        view2131296775 = null;
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
    }
}

/*
 * Connects WhoIsKaActivity's title text, back-arrow image, list and refresh-layout fields to views
 * looked up by id, and sends back-arrow clicks to onViewClicked. Every lookup is required, so a
 * layout missing one of these ids fails during construction. unbind clears the fields and the
 * listener and may run only once.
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

public class WhoIsKaActivity_ViewBinding implements Unbinder {
	private WhoIsKaActivity target;

	private View titleLeftView;

	public WhoIsKaActivity_ViewBinding(WhoIsKaActivity target) {
		// The search root is the window's decor view, so the content view must be set before this
		// runs.
		this(target, target.getWindow().getDecorView());
	}

	public WhoIsKaActivity_ViewBinding(final WhoIsKaActivity target, View source) {
		this.target = target;

		View view;
		target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
		view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
		target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
		// The view is stored apart from the typed field so that unbind can remove the click
		// listener from the same view.
		titleLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
		target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		WhoIsKaActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first means a repeated unbind hits the exception above.
		this.target = null;

		target.titleCenter = null;
		target.titleLeft = null;
		target.listView = null;
		target.smartLayout = null;

		titleLeftView.setOnClickListener(null);
		titleLeftView = null;
	}
}

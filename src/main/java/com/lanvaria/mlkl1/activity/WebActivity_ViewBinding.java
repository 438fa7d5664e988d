/*
 * Wires a WebActivity's title text, back-arrow image and WebView fields to views found by id under
 * a given root, and routes taps on the back arrow to the activity's onViewClicked. The constructor
 * must run before the activity reads those fields, and unbind reverses the wiring once.
 */
package com.lanvaria.mlkl1.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class WebActivity_ViewBinding implements Unbinder {
	private WebActivity target;

	private View titleLeftView;

	public WebActivity_ViewBinding(WebActivity target) {
		// The whole window decor view is the search root, so the activity's content view must
		// already be set.
		this(target, target.getWindow().getDecorView());
	}

	public WebActivity_ViewBinding(final WebActivity target, View source) {
		this.target = target;

		View view;
		target.titleCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'titleCenter'", TextView.class);
		// The raw view is also kept in titleLeftView because unbind needs it to detach the click
		// listener.
		view = Utils.findRequiredView(source, R.id.title_left, "field 'titleLeft' and method 'onViewClicked'");
		target.titleLeft = Utils.castView(view, R.id.title_left, "field 'titleLeft'", ImageView.class);
		titleLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.myWV = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWV'", WebView.class);
	}

	@Override
	public void unbind() {
		WebActivity target = this.target;
		// The first unbind nulls target, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleCenter = null;
		target.titleLeft = null;
		target.myWV = null;

		titleLeftView.setOnClickListener(null);
		titleLeftView = null;
	}
}

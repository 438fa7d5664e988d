/*
 * Fills a BuyedCourseHolder's cover ImageView and title TextView from its row view, and clears
 * both on unbind. Each view is required; one missing from the layout or of another type ends
 * binding with an exception naming the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class BuyedCourseAdapter$BuyedCourseHolder_ViewBinding implements Unbinder {
	private BuyedCourseAdapter.BuyedCourseHolder target;

	public BuyedCourseAdapter$BuyedCourseHolder_ViewBinding(BuyedCourseAdapter.BuyedCourseHolder target, View source) {
		this.target = target;

		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
	}

	@Override
	public void unbind() {
		BuyedCourseAdapter.BuyedCourseHolder target = this.target;
		// A binding clears once; a second unbind() throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvTitle = null;
	}
}

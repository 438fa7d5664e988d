/*
 * Fills a DoctorHolder's head ImageView and its name and desc TextViews from the row view, and
 * clears them on unbind. Each lookup is required; a view missing from the layout or of another
 * type ends binding with an exception naming the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class DoctorAdapter$DoctorHolder_ViewBinding implements Unbinder {
	private DoctorAdapter.DoctorHolder target;

	public DoctorAdapter$DoctorHolder_ViewBinding(DoctorAdapter.DoctorHolder target, View source) {
		this.target = target;

		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
	}

	@Override
	public void unbind() {
		DoctorAdapter.DoctorHolder target = this.target;
		// A second unbind() throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHead = null;
		target.tvName = null;
		target.tvDesc = null;
	}
}

/*
 * Binds a teacher card holder's image and name text to views under the card root, and nulls them
 * on unbind. Both lookups are required and typed, and unbind throws if it runs a second time.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class AppointTeacherAdapter$AppointTeacherHolder_ViewBinding implements Unbinder {
	private AppointTeacherAdapter.AppointTeacherHolder target;

	public AppointTeacherAdapter$AppointTeacherHolder_ViewBinding(AppointTeacherAdapter.AppointTeacherHolder target, View source) {
		this.target = target;

		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
	}

	@Override
	public void unbind() {
		AppointTeacherAdapter.AppointTeacherHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHead = null;
		target.tvName = null;
	}
}

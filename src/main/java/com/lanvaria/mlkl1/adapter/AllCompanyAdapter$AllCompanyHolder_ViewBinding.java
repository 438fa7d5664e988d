/*
 * Binds a company row holder's round avatar, name text and certificate image to views under the
 * row root, then nulls them on unbind. The lookups are required and typed, so a missing id or a
 * view of the wrong class fails when the holder is built. A second unbind throws because target is
 * already cleared.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class AllCompanyAdapter$AllCompanyHolder_ViewBinding implements Unbinder {
	private AllCompanyAdapter.AllCompanyHolder target;

	public AllCompanyAdapter$AllCompanyHolder_ViewBinding(AllCompanyAdapter.AllCompanyHolder target, View source) {
		this.target = target;

		target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RoundImageView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
	}

	@Override
	public void unbind() {
		AllCompanyAdapter.AllCompanyHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivHead = null;
		target.tvName = null;
		target.ivIcon = null;
	}
}

/*
 * Fills an address row holder's name, phone, address and edit-area fields from views found by id
 * under the row's root. No listeners are attached, so unbind only nulls the four fields. A second
 * unbind throws because the first one cleared target.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class AddressAdapter$AddressHolder_ViewBinding implements Unbinder {
	private AddressAdapter.AddressHolder target;

	public AddressAdapter$AddressHolder_ViewBinding(AddressAdapter.AddressHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or if the view is not of the requested class.
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
		target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		AddressAdapter.AddressHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvTel = null;
		target.tvAddress = null;
		target.llEdit = null;
	}
}

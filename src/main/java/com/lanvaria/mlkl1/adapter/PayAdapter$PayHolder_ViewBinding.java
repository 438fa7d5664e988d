/*
 * Assigns PayHolder's method-name TextView and selection-mark ImageView from the row view by id,
 * throwing if either is missing or of another class. unbind clears both and throws on a second
 * call.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;

public class PayAdapter$PayHolder_ViewBinding implements Unbinder {
	private PayAdapter.PayHolder target;

	public PayAdapter$PayHolder_ViewBinding(PayAdapter.PayHolder target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
	}

	@Override
	public void unbind() {
		PayAdapter.PayHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeat call fail at the check above.
		this.target = null;

		target.tvName = null;
		target.ivSelect = null;
	}
}

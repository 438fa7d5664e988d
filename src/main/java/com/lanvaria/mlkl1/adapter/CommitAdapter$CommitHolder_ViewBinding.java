/*
 * Fills a CommitHolder's five views from its row view and clears them on unbind. The icon is
 * looked up as the app's RoundImageView and the rest as TextViews. A missing view or a different
 * type ends binding with an exception naming the field.
 */
package com.lanvaria.mlkl1.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class CommitAdapter$CommitHolder_ViewBinding implements Unbinder {
	private CommitAdapter.CommitHolder target;

	public CommitAdapter$CommitHolder_ViewBinding(CommitAdapter.CommitHolder target, View source) {
		this.target = target;

		// The type given here must match the holder's RoundImageView field, or the cast fails at
		// bind time.
		target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
	}

	@Override
	public void unbind() {
		CommitAdapter.CommitHolder target = this.target;
		// unbind() is single-use; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivIcon = null;
		target.tvTitle = null;
		target.tvType = null;
		target.tvPrice = null;
		target.tvNum = null;
	}
}

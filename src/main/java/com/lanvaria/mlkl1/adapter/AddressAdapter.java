/*
 * Adapts address list entries into rows showing the contact name, the phone and a combined
 * address, through MyBaseAdapter's create and bind hooks. A select flag hides the edit area on
 * every row, and changing the flag rebinds the rows.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.AddressList;

public class AddressAdapter extends MyBaseAdapter<AddressList.DataBean.ListBean> {

	/**
	 * When true, rows show no edit area. It defaults to false, so a new adapter shows the edit
	 * area.
	 */
	private boolean isSelect = false;

	public AddressAdapter(Activity context) {
		super(context);
	}

	public void setSelect(boolean select) {
		isSelect = select;
		// Rows already on screen keep their old visibility until they are rebound, which this call
		// triggers.
		notifyDataSetChanged();
	}

	@Override
	protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AddressHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
	}

	@Override
	protected void onBindViewHolder(MyHolder viewHolder, int position) {
		// The cast holds because onCreateViewHolder here builds only AddressHolder instances.
		AddressHolder holder = (AddressHolder) viewHolder;

		AddressList.DataBean.ListBean bean = mList.get(position);

		holder.tvName.setText(bean.getLinkman());
		holder.tvTel.setText(bean.getMobile());
		// Position and detail are joined with no separator. For example, "Main St" and "No. 5"
		// become "Main StNo. 5".
		holder.tvAddress.setText(bean.getPosition() + bean.getPosition_detail());
		holder.llEdit.setVisibility(isSelect ? View.GONE : View.VISIBLE);
	}

	static class AddressHolder extends MyHolder {
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_tel)
		TextView tvTel;
		@BindView(R.id.tv_address)
		TextView tvAddress;
		@BindView(R.id.ll_edit)
		LinearLayout llEdit;

		public AddressHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

/*
 * Builds a fixed list of payment methods and tracks which row is selected. selectIndex picks the
 * row whose mark is set. isFullPay greys the balance row, and setFullPay moves a selection off it.
 * Each setter refreshes the list, so getView rebinds every visible row.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;

/**
 * 支付方式列表适配器。带余额时各行依次为 余额、支付宝、微信（下标0、1、2），不带余额时为 支付宝、微信（0、1）。
 * 选中行显示选中标记；默认选中第一行。余额不足时余额行置灰，调用方阻止选中，选中移到下一行（支付宝）。
 */
public class PayAdapter extends MyBaseAdapter<String> {

	private boolean hasBalance;
	/**
	 * 余额是否足够支付；调用方未查余额时不拦（如打赏），由后台核对
	 */
	private boolean isFullPay = true;
	private int selectIndex;

	public PayAdapter(Activity context) {
		this(context, true);
	}

	public PayAdapter(Activity context, boolean hasBalance) {
		super(context);
		this.hasBalance = hasBalance;
		if (hasBalance) {
			mList.add("余额支付");
		}
		mList.add("支付宝支付");
		mList.add("微信支付");
	}

	public boolean isFullPay() {
		return isFullPay;
	}

	public void setFullPay(boolean fullPay) {
		isFullPay = fullPay;
		// Moves the selection only when the balance row exists and is selected. For example,
		// selectIndex 0 with fullPay false becomes 1, while selectIndex 2 stays. Turning fullPay
		// back on does not restore index 0.
		if (hasBalance && !fullPay && selectIndex == 0) {
			selectIndex = 1;
		}
		notifyDataSetChanged();
	}

	public int getSelectIndex() {
		return selectIndex;
	}

	/**
	 * Not range checked: an index outside 0 to count - 1 leaves no row marked.
	 */
	public void setSelectIndex(int selectIndex) {
		this.selectIndex = selectIndex;
		notifyDataSetChanged();
	}

	@Override
	protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PayHolder(LayoutInflater.from(context).inflate(R.layout.item_pay, parent, false));
	}

	@Override
	protected void onBindViewHolder(MyHolder viewHolder, int position) {
		PayHolder holder = (PayHolder) viewHolder;
		//余额不足时余额行置灰
		boolean disabled = hasBalance && position == 0 && !isFullPay;
		holder.tvName.setText(disabled ? mList.get(position) + "（余额不足）" : mList.get(position));
		holder.tvName.setTextColor(Color.parseColor(disabled ? "#bbbbbb" : "#333333"));
		// Checked on every bind, so after notifyDataSetChanged only the row at selectIndex shows
		// as selected.
		holder.ivSelect.setSelected(position == selectIndex);
	}

	static class PayHolder extends MyHolder {
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.iv_select)
		ImageView ivSelect;

		public PayHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

/*
 * Lists the goods of an order being confirmed and totals their cost. onBindViewHolder and
 * getAllPrice pick the unit price by the same rule: activity "p" or "s" takes activity_price, and
 * anything else takes price. That way the shown prices and the total agree.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.GoodsBean;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.MathUtil;
import com.lanvaria.mlkl1.widget.RoundImageView;

/**
 * 确认订单的商品列表适配器
 */
public class CommitAdapter extends MyBaseAdapter<GoodsBean> {

	public CommitAdapter(Activity context) {
		super(context);
	}

	/**
	 * @return 所有商品合计价，活动商品(p/s)按活动价计算
	 */
	public String getAllPrice() {
		// An empty mList returns "0.0". Each price and num is parsed with Double.parseDouble, so a
		// null string throws NullPointerException and a non-numeric one throws
		// NumberFormatException, failing the whole total.
		Double total = 0.0;
		for (GoodsBean bean : mList) {
			// Example: activity "p", activity_price "8", price "10" and num "3" pass 8.0 and 3.0
			// to MathUtil.mult; with activity "" the same goods use 10.0.
			String sale = TextUtils.equals("p", bean.getActivity()) || TextUtils.equals("s", bean.getActivity()) ? bean.getActivity_price() : bean.getPrice();
			total = MathUtil.add(total, MathUtil.mult(Double.parseDouble(sale), Double.parseDouble(bean.getNum())));
		}
		// Gives the Double.toString form, e.g. 24.0 becomes "24.0", not a formatted money string.
		return String.valueOf(total);
	}

	@Override
	protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CommitHolder(LayoutInflater.from(context).inflate(R.layout.item_commit, parent, false));
	}

	@Override
	protected void onBindViewHolder(MyHolder viewHolder, int position) {
		CommitHolder holder = (CommitHolder) viewHolder;
		GoodsBean bean = mList.get(position);

		String price = TextUtils.equals("p", bean.getActivity()) || TextUtils.equals("s", bean.getActivity()) ? bean.getActivity_price() : bean.getPrice();
		holder.tvTitle.setText(bean.getName());
		holder.tvPrice.setText("￥" + price);
		holder.tvNum.setText("x" + bean.getNum());
		//商品规格
		if (!TextUtils.isEmpty(bean.getAttr())) {
			holder.tvType.setVisibility(View.VISIBLE);
			holder.tvType.setText(bean.getAttr_name() + ": " + bean.getAttr());
		} else {
			// Set both ways because holders are recycled: a row without a spec must hide a line
			// that a previous row showed.
			holder.tvType.setVisibility(View.GONE);
		}
		GlideUtils.with(context).load(bean.getCover()).into(holder.ivIcon);
	}

	static class CommitHolder extends MyHolder {
		@BindView(R.id.iv_icon)
		RoundImageView ivIcon;
		@BindView(R.id.tv_title)
		TextView tvTitle;
		@BindView(R.id.tv_type)
		TextView tvType;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_num)
		TextView tvNum;

		public CommitHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

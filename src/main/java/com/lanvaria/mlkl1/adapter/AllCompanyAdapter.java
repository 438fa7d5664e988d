/*
 * Turns company entries into rows with a name, an avatar and a certificate image, using
 * MyBaseAdapter's holder hooks. Both images load through GlideUtils into the holder's views, and
 * each has its own fallback drawable.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.Company;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class AllCompanyAdapter extends MyBaseAdapter<Company.DataBean.ListBean> {
	public AllCompanyAdapter(Activity context) {
		super(context);
	}

	@Override
	protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AllCompanyHolder(LayoutInflater.from(context).inflate(R.layout.item_all_company, parent, false));
	}

	@Override
	protected void onBindViewHolder(MyHolder viewHolder, int position) {
		// The cast is valid because onCreateViewHolder only returns AllCompanyHolder.
		AllCompanyHolder holder = (AllCompanyHolder) viewHolder;
		Company.DataBean.ListBean bean = mList.get(position);
		holder.tvName.setText(bean.getName());
		// No placeholder is shown while the avatar loads. If the load fails, the default head
		// drawable is shown instead.
		GlideUtils.with(context)
				.load(bean.getFace())
				.error(R.mipmap.head_default)
				.into(holder.ivHead);
		// The certificate slot shows default_zs both while loading and on failure, until a
		// certificate image arrives.
		GlideUtils.with(context)
				.load(bean.getCertificate())
				.error(R.mipmap.default_zs)
				.placeholder(R.mipmap.default_zs)
				.into(holder.ivIcon);
	}

	static class AllCompanyHolder extends MyHolder {
		@BindView(R.id.iv_head)
		RoundImageView ivHead;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.iv_icon)
		ImageView ivIcon;

		public AllCompanyHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

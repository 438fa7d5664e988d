/*
 * Lists doctors. onCreateViewHolder inflates item_doctor into a DoctorHolder, and onBindViewHolder
 * fills the name and desc from the bean at that position in mList. It then loads the bean's cover
 * through GlideUtils into the head slot.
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
import com.lanvaria.mlkl1.bean.Doctor;
import com.lanvaria.mlkl1.utils.GlideUtils;

/**
 * Doctor list adapter showing each doctor's photo, name and remark.
 */
public class DoctorAdapter extends MyBaseAdapter<Doctor.DataBean.ListBean> {
	public DoctorAdapter(Activity context) {
		super(context);
	}

	@Override
	protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DoctorHolder(LayoutInflater.from(context).inflate(R.layout.item_doctor, parent, false));
	}

	@Override
	protected void onBindViewHolder(MyHolder viewHolder, int position) {
		DoctorHolder holder = (DoctorHolder) viewHolder;
		Doctor.DataBean.ListBean bean = mList.get(position);
		holder.tvName.setText(bean.getName());
		// The desc line shows the bean's remark field, not a separate description.
		holder.tvDesc.setText(bean.getRemark());
		// head_default is both the placeholder and the error image, so the head slot shows it
		// while the cover loads and when the load fails.
		GlideUtils.with(context)
				.load(bean.getCover())
				.error(R.mipmap.head_default)
				.placeholder(R.mipmap.head_default)
				.into(holder.ivHead);
	}

	static class DoctorHolder extends MyHolder {
		@BindView(R.id.iv_head)
		ImageView ivHead;
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_desc)
		TextView tvDesc;

		public DoctorHolder(View itemView) {
			super(itemView);
			// Binds fields at construction, before the first onBindViewHolder.
			ButterKnife.bind(this, itemView);
		}
	}
}

/*
 * Lists bought courses. onCreateViewHolder inflates item_buyed_course into a BuyedCourseHolder,
 * and onBindViewHolder sets the title from the bean at that position in mList and loads its cover
 * into the icon through GlideUtils.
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
import com.lanvaria.mlkl1.bean.BuyedCourse;
import com.lanvaria.mlkl1.utils.GlideUtils;

/**
 * Purchased course list adapter showing each course's cover and name.
 */
public class BuyedCourseAdapter extends MyBaseAdapter<BuyedCourse.DataBean.ListBean> {
	public BuyedCourseAdapter(Activity context) {
		super(context);
	}

	@Override
	protected MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new BuyedCourseHolder(LayoutInflater.from(context).inflate(R.layout.item_buyed_course, parent, false));
	}

	@Override
	protected void onBindViewHolder(MyHolder viewHolder, int position) {
		BuyedCourseHolder holder = (BuyedCourseHolder) viewHolder;
		BuyedCourse.DataBean.ListBean bean = mList.get(position);
		holder.tvTitle.setText(bean.getName());
		// default_normal is both the placeholder and the error image, so the row shows it while
		// the cover loads and again if the load fails.
		GlideUtils.with(context)
				.load(bean.getCover())
				.error(R.mipmap.default_normal)
				.placeholder(R.mipmap.default_normal)
				.into(holder.ivIcon);
	}

	static class BuyedCourseHolder extends MyHolder {
		@BindView(R.id.iv_icon)
		ImageView ivIcon;
		@BindView(R.id.tv_title)
		TextView tvTitle;

		public BuyedCourseHolder(View itemView) {
			super(itemView);
			// Sets the @BindView fields at construction, before any bind.
			ButterKnife.bind(this, itemView);
		}
	}
}

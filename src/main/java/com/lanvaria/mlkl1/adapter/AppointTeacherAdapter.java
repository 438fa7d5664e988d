/*
 * Feeds teacher entries from ListBaseAdapter's mDataList into a RecyclerView as square image cards
 * with a name. The card side length is computed once in the constructor and applied to the image
 * on each bind. Taps go to the base class's optional item-click listener along with the bound
 * position.
 */
package com.lanvaria.mlkl1.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.AppointTeacher;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;

public class AppointTeacherAdapter extends ListBaseAdapter<AppointTeacher.DataBean.ListBean> {

	/**
	 * Side length in pixels that the bind step applies to each card image.
	 */
	private int size = 0;

	public AppointTeacherAdapter(Activity mContext) {
		super(mContext);
		// Two cards fit per row: the window width minus a 7dp gap, halved. With a 1080 px window
		// and 7dp at 21 px, (1080 - 21) / 2 = 529 px, because integer division drops the half.
		size = (SystemUtil.getWindowWidth() - DensityUtil.dip2px(mContext, 7)) / 2;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new AppointTeacherHolder(LayoutInflater.from(mContext).inflate(R.layout.item_apponit_teacheer, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		AppointTeacherHolder teacherHolder = (AppointTeacherHolder) holder;

		AppointTeacher.DataBean.ListBean bean = mDataList.get(position);

		ViewGroup.LayoutParams params = teacherHolder.ivHead.getLayoutParams();
		// This is set on each bind, before the image load, so recycled holders and new ones both
		// get the square size.
		params.height = params.width = size;
		teacherHolder.ivHead.setLayoutParams(params);

		teacherHolder.tvName.setText(bean.getName());
		GlideUtils.with(mContext).load(bean.getCover()).into(teacherHolder.ivHead);
		// The listener captures position as it was at bind time. The null check lets the adapter
		// work with no listener set.
		teacherHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onItemClickListener != null)
					onItemClickListener.itemClick(v, position);
			}
		});
	}

	static class AppointTeacherHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_head)
		ImageView ivHead;
		@BindView(R.id.tv_name)
		TextView tvName;

		public AppointTeacherHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}

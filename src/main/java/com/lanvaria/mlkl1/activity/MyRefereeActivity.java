/*
 * Displays the referrer handed over by the launching intent: nickname, mobile number and avatar,
 * using a default head image if the avatar fails to load. The caller must put a
 * RefereeInfo.DataBean.ParentBean under the key "data", and the back arrow closes the screen.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.bean.RefereeInfo;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.widget.RoundImageView;

public class MyRefereeActivity extends BaseActivity {

	@BindView(R.id.title_left)
	ImageView titleLeft;
	@BindView(R.id.title_center)
	TextView titleCenter;
	@BindView(R.id.iv_head)
	RoundImageView ivHead;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_tel)
	TextView tvTel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_referee);
		// Must follow setContentView, because the generated binding looks up the views in the
		// layout that was just set.
		ButterKnife.bind(this);
		titleCenter.setText("我的推荐人");

		RefereeInfo.DataBean.ParentBean serializableExtra = (RefereeInfo.DataBean.ParentBean)getIntent().getSerializableExtra("data");
		tvName.setText(serializableExtra.getNickname());
		tvTel.setText(serializableExtra.getMobile());
		// The error drawable replaces the avatar when loading the face value fails.
		GlideUtils.with(context).load(serializableExtra.getFace()).error(R.mipmap.head_default).into(ivHead);
	}

	@OnClick({R.id.title_left})
	public void onViewClicked() {
		onBackPressed();
	}

}

/*
 * Fills a list screen through two chained requests. The first fetches match info, loads its cover
 * into a list header image and yields a match id. The second fetches that match's list and hands
 * it to the adapter. ButterKnife binds the layout views in onCreate, then initView builds the
 * header, adapter and divider and starts the chain. The refresh layout's pull gestures are off, so
 * the loading, content and retry views from the base class show the state, and reloadData starts
 * the chain both initially and as an override of the base reload hook.
 */
package com.lanvaria.mlkl1.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.WhoIsCaAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.PushFirst;
import com.lanvaria.mlkl1.bean.WhoIsCa;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lanvaria.mlkl1.utils.DensityUtil;
import com.lanvaria.mlkl1.utils.GlideUtils;
import com.lanvaria.mlkl1.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WhoIsKaActivity extends BaseActivity {


	@BindView(R.id.title_left)
    ImageView titleLeft;
	@BindView(R.id.title_center)
    TextView titleCenter;
	@BindView(R.id.listView)
    ListView listView;
	@BindView(R.id.smartLayout)
	SmartRefreshLayout smartLayout;

	/**
	 * 头部
	 */
	private ImageView ivIcon;

	private WhoIsCaAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_who_is_ka);
		// Binding must follow setContentView so the ids resolve, and precede initView, which uses
		// the bound fields.
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		titleCenter.setText("谁是大咖");
		// getHeaderView also assigns ivIcon, which the first request's success callback loads
		// into. The header is added before setAdapter, as older ListView versions require.
		listView.addHeaderView(getHeaderView());
		adapter = new WhoIsCaAdapter(context);
		adapter.setShow(true);
		listView.setAdapter(adapter);
		listView.setDivider(new ColorDrawable(Color.parseColor("#e6e6e6")));
		listView.setDividerHeight(DensityUtil.dip2px(context, 0.7f));

		// Both pull gestures are disabled. The layout goes to initloadManager, and showLoading
		// covers the list until a request ends in showContent or showRetry.
		smartLayout.setEnableLoadmore(false);
		smartLayout.setEnableRefresh(false);
		initloadManager(smartLayout);
		showLoading();
		reloadData();

	}

	@Override
	protected void reloadData() {
		super.reloadData();
		OkGo.<BaseBean>post(" http://app.example/v1/match/matchInfo")
				.tag(this)
				.execute(new DataCallback<PushFirst>() {

					@Override
					protected void success(PushFirst data) {
						// A code of 0 means success. The cover fills the header, and the match id
						// chains into requestList, so the loading view stays up until that second
						// request finishes.
						if (data.getCode() == 0) {
							GlideUtils.with(context)
									.load(data.getData().getWhoIsBigCoffee().getCover())
									.into(ivIcon);
							requestList(data.getData().getWhoIsBigCoffee().getId());
						} else {
							// Any other code shows the server message and the retry view, and the
							// list request is not made.
							showToast(data.getMessage());
							showRetry();
						}
					}

					@Override
					public void onError(Response<BaseBean> response) {
						super.onError(response);
						showRetry();
					}
				});
	}

	private void requestList(String id) {
		OkGo.<BaseBean>post(" http://app.example/v1/match/matchLists")
				.params("match_id", id)
				.tag(this)
				.execute(new DataCallback<WhoIsCa>() {

					@Override
					protected void success(WhoIsCa data) {
						if (data.getCode() == 0) {
							// The loading view is replaced by content only here, when the second
							// request returns code 0.
							showContent();
							adapter.setDataList(data.getData().getList());
						} else {
							showToast(data.getMessage());
							showRetry();
						}
					}

					@Override
					protected void error(Response<BaseBean> response) {
						super.error(response);
						showRetry();
					}
				});
	}

	@OnClick(R.id.title_left)
	public void onViewClicked() {
		onBackPressed();
	}

	private View getHeaderView() {
		View headerView = LayoutInflater.from(context).inflate(R.layout.header_who_is_ka, null);
		// ivIcon is a child inside the header layout, so it has layout params even though the
		// header is inflated with a null parent.
		ivIcon = (ImageView) headerView.findViewById(R.id.iv_icon);
		ViewGroup.LayoutParams params = ivIcon.getLayoutParams();
		// The header image is 0.66 of the window width tall. A 1080 px window gives 712.8, and the
		// cast truncates it to 712 px.
		params.height = (int) (SystemUtil.getWindowWidth() * 0.66);
		ivIcon.setLayoutParams(params);
		return headerView;
	}
}

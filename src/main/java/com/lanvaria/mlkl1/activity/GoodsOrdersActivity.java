/*
 * Shows physical-goods orders as tabs: a ViewPager backed by GoodsTabAdapter and linked to a
 * TabLayout, with tab titles taken from an order-status request. onCreate binds the views and
 * reads the starting tab from the "item" extra, defaulting to 0. initView sets up the pager, shows
 * loading and sends the request, and the page listener keeps item in step with the selected page.
 * On success a leading tab with an empty key goes before the server's statuses and the saved tab
 * is restored if still in range. A non-zero code or an error shows retry, and reloadData repeats
 * the request.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.GoodsTabAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.OrderStatus;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsOrdersActivity extends BaseActivity {
	@BindView(R.id.title_center)
	TextView titleCenter;
	@BindView(R.id.title_left)
	ImageView titleLeft;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.ll_parent)
	LinearLayout llParent;

	private GoodsTabAdapter tabAdapter;
	/**
	 * Index of the selected tab, updated on every page change and exposed through
	 * getCurrentItem().
	 */
	private int item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_order);
		ButterKnife.bind(this);
		item = getIntent().getIntExtra("item", 0);
		initView();
	}

	private void initView() {
		titleCenter.setText("实物商品订单");
		initloadManager(llParent);
		tabAdapter = new GoodsTabAdapter(getSupportFragmentManager());
		viewpager.setAdapter(tabAdapter);
		// Keeps every page except the visible one alive offscreen; the count here is the adapter's
		// count before titles arrive, so it is set again after they do.
		viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount() - 1);
		tabLayout.setupWithViewPager(viewpager);
		showLoading();
		requestOrderStatus();
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				item = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	public int getCurrentItem() {
		return item;
	}

	@Override
	protected void reloadData() {
		requestOrderStatus();
	}

	private void requestOrderStatus() {
		OkGo.<OrderStatus>post(" http://shop.example/v1/order/getStatus")
				.tag(this)
				.execute(new DataCallback<OrderStatus>() {
					@Override
					protected void success(OrderStatus orderStatus) {
						if (orderStatus.getCode() == 0) {
							showContent();
							// Prepend an "all" tab before the server-provided statuses
							List<OrderStatus.DataBean.EntityStatusBean> entityStatusBeans = new ArrayList<>();
							OrderStatus.DataBean.EntityStatusBean bean = new OrderStatus.DataBean.EntityStatusBean();
							bean.setKey("");
							bean.setVal("全部");
							entityStatusBeans.add(bean);
							entityStatusBeans.addAll(orderStatus.getData().getEntityStatus());
							tabAdapter.setTitles(entityStatusBeans);
							// Guards against an index past the end. For example, item 5 with four
							// tabs (the leading tab plus three statuses) leaves the pager where it
							// is.
							if (item < viewpager.getAdapter().getCount()) {
								viewpager.setCurrentItem(item);
							}
							viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount() - 1);
						} else {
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

	@Override
	public void showDialog() {
		showLoadingDialog();
	}

	@Override
	public void dismissDialog() {
		dismissLoadingDialog();
	}
}

/*
 * Shows service orders in tabs. Tab titles come from the server's service status list with an
 * all-orders tab put in front, and a ViewPager backed by ServerTabAdapter shows one page per
 * title. The starting tab comes from the intent's item extra (default 0) and then follows page
 * swipes, so a reload from the retry view returns to the tab last shown.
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
import com.lanvaria.mlkl1.adapter.ServerTabAdapter;
import com.lanvaria.mlkl1.bean.BaseBean;
import com.lanvaria.mlkl1.bean.OrderStatus;
import com.lanvaria.mlkl1.http.DataCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务订单
 * */
public class ServerOrderActivity extends BaseActivity {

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

    private ServerTabAdapter tabAdapter;
    /**
     * Tab index to show once titles arrive; starts from the intent and follows onPageSelected.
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
        titleCenter.setText("服务商品订单");
        initloadManager(llParent);
        tabAdapter = new ServerTabAdapter(getSupportFragmentManager());
        viewpager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewpager);
        // The loading view stays until the status reply calls showContent or showRetry.
        showLoading();
        requestOrderStatus();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                item = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * The retry view asks for the titles again without showing the loading view.
     */
    @Override
    protected void reloadData() {
        requestOrderStatus();
    }

    private void requestOrderStatus() {
        // Tagged with the activity, so OkGo can cancel it by that tag.
        PostRequest<OrderStatus> request = OkGo.<OrderStatus>post(" https://app.shop.example/v1/order/getStatus").tag(this);
        request.execute(new DataCallback<OrderStatus>() {
            @Override
            protected void success(OrderStatus orderStatus) {
                if (orderStatus.getCode() == 0) {
                    showContent();
                    List<OrderStatus.DataBean.ServiceStatusBean> list = new ArrayList<>();
                    // The first tab has an empty key and the title 全部, ahead of the server
                    // statuses.
                    OrderStatus.DataBean.ServiceStatusBean bean = new OrderStatus.DataBean.ServiceStatusBean();
                    bean.setKey("");
                    bean.setVal("全部");
                    list.add(bean);
                    list.addAll(orderStatus.getData().getServiceStatus());
                    tabAdapter.setTitles(list);
                    // Example: with 4 server statuses there are 5 tabs (0 to 4); an item of 5 is
                    // skipped and the pager stays where it was.
                    if (item < viewpager.getAdapter().getCount()) {
                        viewpager.setCurrentItem(item);
                    }
                    // A limit of count minus one keeps every tab's page alive (4 in the example),
                    // so switching tabs does not rebuild them.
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

    /**
     * The base dialog hooks are mapped to the loading dialog.
     */
    @Override
    public void showDialog() {
        showLoadingDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }
}

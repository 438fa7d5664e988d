/*
 * Shows a titled, scrollable tab strip over a ViewPager whose pages come from MoreTabAdapter,
 * built from seven fixed category entries. onCreate reads the "item" and "activity" extras before
 * initView, because initView hands the activity string to the adapter and selects the tab at item.
 * initTitles must run before the adapter is created, since the adapter receives the titles list.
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
import com.lanvaria.mlkl1.adapter.MoreTabAdapter;
import com.lanvaria.mlkl1.bean.HomeBean;

import java.util.ArrayList;

public class ActiveMoreActivity extends BaseActivity {

    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    /**
     * Index of the tab selected on open; 0 when the launching intent has no "item" extra.
     */
    private int item;
    private String activity;
    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_shop);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        item = getIntent().getIntExtra("item",0);
        activity = getIntent().getStringExtra("activity");
        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        titleCenter.setText(title);
        initloadManager(llParent);
        initTitles();
        MoreTabAdapter moreTabAdapter = new MoreTabAdapter(getSupportFragmentManager(),titles,activity);
        viewpager.setAdapter(moreTabAdapter);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewpager);
        // If the adapter reports one page per title, this gives 6 for the seven entries, so every
        // page stays alive instead of being rebuilt on swipes.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount()-1);
        viewpager.setCurrentItem(item);
        showContent();
    }
    /**
     * Each entry pairs a display label (val) with a key string, and list order is tab order; the
     * third entry carries two keys joined by a comma, "3,4", which is passed on as it is.
     */
    private void initTitles() {
        titles = new ArrayList<>();
        HomeBean.DataBean.GoodsCateBean bean = new HomeBean.DataBean.GoodsCateBean();
        bean.setVal("产品商城");
        bean.setKey("1");
        titles.add(bean);
        HomeBean.DataBean.GoodsCateBean bean2 = new HomeBean.DataBean.GoodsCateBean();
        bean2.setVal("项目服务");
        bean2.setKey("2");
        titles.add(bean2);
        HomeBean.DataBean.GoodsCateBean bean3 = new HomeBean.DataBean.GoodsCateBean();
        bean3.setKey("3,4");
        bean3.setVal("进修学习");
        titles.add(bean3);
        HomeBean.DataBean.GoodsCateBean bean4 = new HomeBean.DataBean.GoodsCateBean();
        bean4.setKey("5");
        bean4.setVal("海外交流");
        titles.add(bean4);
        HomeBean.DataBean.GoodsCateBean bean5 = new HomeBean.DataBean.GoodsCateBean();
        bean5.setKey("6");
        bean5.setVal("实体连锁");
        titles.add(bean5);
        HomeBean.DataBean.GoodsCateBean bean6 = new HomeBean.DataBean.GoodsCateBean();
        bean6.setKey("7");
        bean6.setVal("名师预约");
        titles.add(bean6);
        HomeBean.DataBean.GoodsCateBean bean7 = new HomeBean.DataBean.GoodsCateBean();
        bean7.setKey("8");
        bean7.setVal("整形医院");
        titles.add(bean7);
    }

    @OnClick({ R.id.title_left})
    public void onViewClicked() {
        onBackPressed();
    }
}

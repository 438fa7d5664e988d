/*
 * Shows a tabbed pager of goods categories passed in the intent, opening on a chosen tab. onCreate
 * reads the start tab, the category list and a type string, then initView builds the pager, links
 * the tabs to it and selects the start tab. No request is made here, so the content view is shown
 * at once.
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
import com.lanvaria.mlkl1.adapter.ProducTabAdapter;
import com.lanvaria.mlkl1.bean.HomeBean;

import java.util.ArrayList;

public class ProductShopActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout ;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int item;
    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;
    private String bigType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_shop);
        ButterKnife.bind(this);
        // Defaults to the first tab when the intent has no "item".
        item=getIntent().getIntExtra("item",0);
        titles= (ArrayList<HomeBean.DataBean.GoodsCateBean>) getIntent().getSerializableExtra("titles");
        bigType=getIntent().getStringExtra("type");
        initView();
    }

    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    private void initView() {
        initloadManager(llParent);
        String title=getIntent().getStringExtra("title");
        titleCenter.setText(title);
        ProducTabAdapter adapter=new ProducTabAdapter(getSupportFragmentManager(),titles,bigType);
        viewpager.setAdapter(adapter);
        // Keeps every page besides the visible one alive: with 4 categories the limit is 3, so
        // switching tabs does not rebuild pages.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount()-1);
        // The tabs take their count and titles from the pager's adapter, so the adapter must be
        // set first.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting item after linking the tabs keeps the tab strip and the pager on the same
        // start page.
        viewpager.setCurrentItem(item);
        showContent();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}

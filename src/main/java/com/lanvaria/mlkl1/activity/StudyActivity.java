/*
 * Shows a two-tab screen in which a TabLayout mirrors a ViewPager whose pages come from
 * StudyTabAdapter. onCreate inflates the layout, binds the annotated views through ButterKnife and
 * then runs initView, which must come after binding because it uses the bound fields. initView
 * builds the tab list with initTitles before creating the adapter, since the adapter receives that
 * list in its constructor. The back arrow in the title bar closes the screen.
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
import com.lanvaria.mlkl1.adapter.StudyTabAdapter;
import com.lanvaria.mlkl1.bean.HomeBean;

import java.util.ArrayList;

/**
 * 学习分类
 */
public class StudyActivity extends BaseActivity {

    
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
     * Index of the page shown first, passed to setCurrentItem; nothing here assigns it, so it
     * keeps its default of 0 and the first tab opens.
     */
    private int item;

    /**
     * Tab entries handed to StudyTabAdapter, filled by initTitles with two beans whose value is
     * the tab text and whose key is left empty.
     */
    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_shop);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        initloadManager(llParent);
        initTitles();
        titleCenter.setText("进修学习");
        // titles must already be filled here, so initTitles has to run before this line.
        StudyTabAdapter adapter = new StudyTabAdapter(getSupportFragmentManager(), titles);

        viewpager.setAdapter(adapter);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter so the tabs are created from the adapter's pages.
        tabLayout.setupWithViewPager(viewpager);
        // Keeps every page other than the visible one alive; with an adapter count of 2 the limit
        // is 1, so switching tabs does not recreate the other page.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount() - 1);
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
        viewpager.setCurrentItem(item);

        // Switches the load manager attached to llParent to its content state right away, because
        // this screen makes no request of its own.
        showContent();

    }

    private void initTitles() {
        titles = new ArrayList<>();
        HomeBean.DataBean.GoodsCateBean bean = new HomeBean.DataBean.GoodsCateBean();
        bean.setVal("线上课程");
        bean.setKey("");
        // The order of the adds sets the tab order: the first bean becomes tab 0.
        titles.add(bean);

        HomeBean.DataBean.GoodsCateBean bean1 = new HomeBean.DataBean.GoodsCateBean();
        bean1.setVal("培训课程");
        bean1.setKey("");
        titles.add(bean1);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}

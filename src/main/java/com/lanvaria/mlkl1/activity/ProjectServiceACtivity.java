/*
 * Shows one goods list per service category in a tabbed pager. onCreate reads the "titles"
 * category list, the "type" value and the "title" text from the intent before initView builds the
 * pager. ProducTabAdapter gets the fragment manager, the categories and the type, and the tab
 * layout mirrors the pager's pages. No request is made here, so the content state is shown right
 * away.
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

/**
 * 项目服务分类：a tabbed pager of the service categories, one goods list per category. The tab
 * list, the type and the title come from the intent.
 */
public class ProjectServiceACtivity extends BaseActivity {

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
    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;
    private String bigType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_shop);
        ButterKnife.bind(this);
        // The cast is unchecked, so the list must be put in the intent as a serialized ArrayList
        // of GoodsCateBean.
        titles = (ArrayList<HomeBean.DataBean.GoodsCateBean>) getIntent().getSerializableExtra("titles");
        bigType = getIntent().getStringExtra("type");
        initView();
    }

    private void initView() {
        initloadManager(llParent);
        titleCenter.setText(getIntent().getStringExtra("title"));
        ProducTabAdapter adapter = new ProducTabAdapter(getSupportFragmentManager(), titles, bigType);
        viewpager.setAdapter(adapter);
        // Keeps every page alive once created. For example, 5 categories give a limit of 4, and a
        // single category gives 0, which ViewPager raises to 1.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount() - 1);
        // Tab labels come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewpager);
        showContent();
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}

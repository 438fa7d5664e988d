/*
 * Shows a titled screen of tabs whose pages come from CompanyTabAdapter, with the tab strip kept
 * in step with the pager. It also exposes the base class's loading dialog through two public
 * methods.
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
import com.lanvaria.mlkl1.adapter.CompanyTabAdapter;

/**
 * 合伙人页面
 */
public class CompanyActivity extends BaseActivity {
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("合伙人");
        // The pager pages are built by the adapter from the activity's fragment manager.
        CompanyTabAdapter adapter = new CompanyTabAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // Keeps every page alive. With 3 tabs the limit is 2, so from any page the other two stay
        // loaded. It must follow setAdapter, since getAdapter supplies the count.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount()-1);
    }


    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    //显示加载圈
    @Override
    public void showDialog(){
        showLoadingDialog();
    }
    //隐藏加载圈
    public void DismissDialog(){
        dismissLoadingDialog();
    }

}

/*
 * Hosts a TabLayout linked to a ViewPager whose pages come from WaitEvalTabAdapter, built from the
 * "type" extra ("1" when missing). The title text comes from the "title" extra.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.adapter.WaitEvalTabAdapter;

public class WaitEvalActivity extends BaseActivity {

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

    private WaitEvalTabAdapter adapter;
    private String type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_eval);
        ButterKnife.bind(this);
        // A missing or empty "type" extra falls back to "1" before the adapter is built, so the
        // adapter never receives null.
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "1";
        }

        initView();
    }

    private void initView() {
        String title = getIntent().getStringExtra("title");
        titleCenter.setText(title);

        adapter = new WaitEvalTabAdapter(getSupportFragmentManager(), type);
        viewpager.setAdapter(adapter);
        // Keeps every page alive: with 3 tabs the limit is 2; with 1 tab it would be 0, which
        // ViewPager raises to its minimum of 1.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount() - 1);
        // Must run after setAdapter so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewpager);
    }

    /**
     * Returns null until onCreate has run initView.
     */
    public WaitEvalTabAdapter getTabAdapter() {
        return adapter;
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }
}

/*
 * Builds a tabbed pager of CrashCheckFragment pages, one per review status. The tab titles are
 * taken from the adapter's page titles. initView sets the adapter before setupWithViewPager, so
 * the tabs are created from it. The back arrow goes through onBackPressed.
 */
package com.lanvaria.mlkl1.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lanvaria.mlkl1.R;
import com.lanvaria.mlkl1.fragment.CrashCheckFragment;

/**
 * 审核进度: the cash-out requests, one tab per review state.
 */
public class CrashCheckActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView titleCenter;
    @BindView(R.id.title_left)
    ImageView titleLeft;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_check);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleCenter.setText("审核进度");
        CrashTabAdapter adapter = new CrashTabAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        // The limit is count minus one. With four pages the limit is three, so all four pages are
        // created at once and none is destroyed when switching tabs.
        viewpager.setOffscreenPageLimit(viewpager.getAdapter().getCount() - 1);
    }

    @OnClick(R.id.title_left)
    public void onViewClicked() {
        onBackPressed();
    }

    /**
     * One CrashCheckFragment page per state; the type is the status sent to applyCashOutList
     * ("" for every state).
     */
    static class CrashTabAdapter extends FragmentStatePagerAdapter {

        /**
         * titles and types are parallel arrays, so index i names tab i and gives its status. Both
         * must keep the same length and order, and getCount uses titles.
         */
        private final String[] titles = {"全部", "审核中", "已通过", "未通过"};
        private final String[] types = {"", "0", "1", "2"};

        public CrashTabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Called only when the pager needs a page it has no fragment for. The page's status
            // string is passed to newInstance.
            return CrashCheckFragment.newInstance(types[position]);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

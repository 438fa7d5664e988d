/*
 * Supplies a pager with two fixed pages: the titles are held in titles and the fragments are built
 * on demand by getItem. The page count is the size of titles.
 */
package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.fragment.AllCompanyFragment;
import com.lanvaria.mlkl1.fragment.BecomeCompanyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The two pages of 合伙人: the list of all partners and the offer to become one.
 */
public class CompanyTabAdapter extends FragmentStatePagerAdapter {

    /**
     * 用于存储标题信息
     */
    private List<String> titles;

    public CompanyTabAdapter(FragmentManager fm) {
        super(fm);
        titles = new ArrayList<>();
        titles.add("全部合伙人");
        titles.add("成为合伙人");
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets a new BecomeCompanyFragment, so adding a title without a
        // branch here repeats that page.
        if (position == 0) {
            return new AllCompanyFragment();
        }
        return new BecomeCompanyFragment();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}

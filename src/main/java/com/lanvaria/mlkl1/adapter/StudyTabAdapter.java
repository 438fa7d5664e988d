/*
 * Supplies one ProductShopFragment page per goods category in titles. Each category's val is the
 * tab label, and its key is used to build the page. The first page is created with the argument
 * "3" and every later page with "4".
 */
package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.fragment.ProductShopFragment;

import java.util.ArrayList;

public class StudyTabAdapter extends FragmentStatePagerAdapter {


    /**
     * Held by reference, and getCount follows its size. It must not be null, and outside changes
     * to it need notifyDataSetChanged on this adapter.
     */
    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;

    public StudyTabAdapter(FragmentManager fm, ArrayList<HomeBean.DataBean.GoodsCateBean> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = ProductShopFragment.newInstance(titles.get(position).getKey(), "3");
        } else {
            fragment = ProductShopFragment.newInstance(titles.get(position).getKey(), "4");
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getVal();
    }

}

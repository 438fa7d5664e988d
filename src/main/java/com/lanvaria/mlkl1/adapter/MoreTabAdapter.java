package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.fragment.ProductShopFragment;

import java.util.ArrayList;

/**
 * 描述：活动促销/限时秒杀的分类适配器
 */

public class MoreTabAdapter extends FragmentStatePagerAdapter {

    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;
    private String activity;

    public MoreTabAdapter(FragmentManager fm, ArrayList<HomeBean.DataBean.GoodsCateBean> titles, String activity) {
        super(fm);
        this.titles = titles;
        this.activity = activity;
    }

    /**
     * Each key is a big category ("1", "2", "3,4", ...), listed with no sub-category and only the
     * goods of the given activity ("p" promotion, "s" flash sale).
     */
    @Override
    public Fragment getItem(int position) {
        return ProductShopFragment.newInstance("", titles.get(position).getKey(), activity);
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

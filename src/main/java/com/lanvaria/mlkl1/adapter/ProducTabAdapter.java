/*
 * Feeds a view pager with one page per product category. Each page is a ProductShopFragment built
 * from the category's key and the shared bigType, and the tab title is the category's val.
 */
package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.bean.HomeBean;
import com.lanvaria.mlkl1.fragment.ProductShopFragment;

import java.util.ArrayList;

/**
 * 描述：一级分类适配器
 */

public class ProducTabAdapter extends FragmentStatePagerAdapter {

    private ArrayList<HomeBean.DataBean.GoodsCateBean> titles;
    private String bigType;

    public ProducTabAdapter(FragmentManager fm, ArrayList<HomeBean.DataBean.GoodsCateBean> titles, String bigType) {
        super(fm);
        this.titles = titles;
        this.bigType = bigType;
    }

    @Override
    public Fragment getItem(int position) {
        // Called when the pager needs a fragment for a page; the state adapter may destroy it and
        // call here again later.
        return ProductShopFragment.newInstance(titles.get(position).getKey(), bigType);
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

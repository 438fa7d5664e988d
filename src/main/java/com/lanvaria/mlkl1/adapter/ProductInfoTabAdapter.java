/*
 * Supplies the two pages of a product's lower pager: position 0 builds a ProductInfoFragment from
 * url, and every other position builds a ProductEvalFragment for gid with the fixed argument
 * "cate_goods". The page count and the page titles both come from the titles list filled in the
 * constructor, so a new page needs both a title and a branch in getItem.
 */
package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.fragment.ProductEvalFragment;
import com.lanvaria.mlkl1.fragment.ProductInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能： 普通商品详情下部的viewpager适配器<br>
 */


public class ProductInfoTabAdapter extends FragmentStatePagerAdapter {

    private List<String> titles  = new ArrayList<>();
    private String gid;
    private String url;

    public ProductInfoTabAdapter(FragmentManager fm,String url,String gid) {
        super(fm);
        titles.add("详情");
        titles.add("评价");
        this.url = url;
        this.gid = gid;
    }


    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return ProductInfoFragment.newInstance(url);
        }
        return ProductEvalFragment.newInstance(gid,"cate_goods");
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

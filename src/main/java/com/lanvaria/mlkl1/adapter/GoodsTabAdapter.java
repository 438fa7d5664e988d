/*
 * Feeds a pager one GoodsOrderFragment per order status, using the status value as the tab title.
 * setTitles supplies the statuses, and getCount, getItem and getPageTitle all index into that
 * list.
 */
package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.bean.OrderStatus;
import com.lanvaria.mlkl1.fragment.GoodsOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsTabAdapter extends FragmentStatePagerAdapter {

    private List<OrderStatus.DataBean.EntityStatusBean> titles = new ArrayList<>();
    private String bigType;

    public GoodsTabAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public GoodsOrderFragment getItem(int i) {
        return GoodsOrderFragment.newInstance(titles.get(i).getKey());
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /**
     * 返回页卡的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position).getVal();
    }

    /**
     * Appends rather than replaces, so calling it twice lists each status twice.
     * notifyDataSetChanged makes the pager read the count again.
     */
    public void setTitles( List<OrderStatus.DataBean.EntityStatusBean> titles) {
            this.titles.addAll(titles);
        notifyDataSetChanged();
    }

}

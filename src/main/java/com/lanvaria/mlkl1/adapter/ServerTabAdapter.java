package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.bean.OrderStatus;
import com.lanvaria.mlkl1.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One OrderFragment page for each service status entry. The entry's key selects the orders of the
 * page and its value is the tab title.
 */
public class ServerTabAdapter extends FragmentStatePagerAdapter {

    private List<OrderStatus.DataBean.ServiceStatusBean> titles = new ArrayList<>();

    public ServerTabAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public OrderFragment getItem(int i) {
        return OrderFragment.newInstance(titles.get(i).getKey());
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

    public void setTitles(List<OrderStatus.DataBean.ServiceStatusBean> titles) {
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

}

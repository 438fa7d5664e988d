/*
 * Provides a pager of two tabs, pending and reviewed, whose pages are WaitEvalFragment instances
 * built from the tab index and the bigType given at construction. updateTitles can replace the
 * titles later, and their count sets the number of pages.
 */
package com.lanvaria.mlkl1.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lanvaria.mlkl1.fragment.WaitEvalFragment;

import java.util.ArrayList;
import java.util.List;

public class WaitEvalTabAdapter extends FragmentStatePagerAdapter {

    /**
     * 用于存储标题信息
     */
    private List<String> titles;
    private String bigType;

    public WaitEvalTabAdapter(FragmentManager fm, String bigType) {
        super(fm);
        this.bigType = bigType;
        // The index passed to WaitEvalFragment follows this order: 0 for the first title and 1 for
        // the second.
        titles = new ArrayList<>();
        titles.add("待评价");
        titles.add("已评价");
    }


    @Override
    public Fragment getItem(int position) {
        return WaitEvalFragment.newInstance(position, bigType);
    }


    @Override
    public int getCount() {
        return titles.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Replaces the contents of the existing list rather than the reference, so a list obtained
     * earlier from getTitles sees the new titles.
     */
    public void updateTitles(List<String> titles) {
        this.titles.clear();
        this.titles.addAll(titles);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. Editing it changes getCount without notifying the pager.
     */
    public List<String> getTitles() {
        return titles;
    }
}

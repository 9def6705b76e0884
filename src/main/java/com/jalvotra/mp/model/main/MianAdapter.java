/*
 * Serves a fixed list of fragments to a ViewPager: page position maps straight to the list index,
 * and the page count is the list's size.
 */
package com.jalvotra.mp.model.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 页面适配器：按给定顺序显示这些 Fragment，第 position 页就是 list 的第 position 个。
 */
public class MianAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public MianAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}

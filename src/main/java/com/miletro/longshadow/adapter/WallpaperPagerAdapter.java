/*
 * Pager adapter over a list of fragments filled by addFragment; a page's position is its index in
 * insertion order.
 */
package com.miletro.longshadow.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** The pages of a ViewPager: the fragments given with addFragment, in that order. */
public class WallpaperPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private ViewPager pager;

    public WallpaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    /**
     * A page added after the ViewPager has read the count shows only after notifyDataSetChanged.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

/*
 * Pager adapter for the icon browser. Each page is a CategoryFragment whose "icons" argument holds
 * one category's string-array id, and it builds an IconGridAdapter over that array. A position
 * indexes CATEGORIES for the page and TITLES for its tab title, so the two arrays must keep the
 * same order and length.
 */
package com.miletro.longshadow.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.miletro.longshadow.R;

/** One page per icon category: its icons in a grid, titled by the category's name. */
public class IconsPagerAdapter extends FragmentPagerAdapter {
    /**
     * Array order is tab order: position 2 is the games array, which the tests expect to be titled
     * Games.
     */
    private static final int[] CATEGORIES = {R.array.systemicons, R.array.playicons, R.array.gamesicons, R.array.miscicons};
    private static final int[] TITLES = {R.string.systemicons, R.string.playicons, R.string.gamesicons, R.string.miscicons};

    private final Context context;

    public IconsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position;
        // the array id travels in the arguments, which are kept when the fragment is re-created.
        Bundle arguments = new Bundle();
        arguments.putInt("icons", CATEGORIES[position]);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return CATEGORIES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    /** The icons of the category whose string-array id is the argument "icons". */
    public static class CategoryFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Columns are one platform app icon wide, so AUTO_FIT packs in as many as the width
            // allows, e.g. 1080 px over 144 px columns gives 7.
            int dimension = getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
            GridView grid = (GridView) inflater.inflate(R.layout.icon_picker, container, false);
            grid.setNumColumns(GridView.AUTO_FIT);
            grid.setColumnWidth(dimension);
            // The hosting activity serves both as context and as the source of resources and
            // package name.
            grid.setAdapter(new IconGridAdapter(getActivity(), getActivity(), dimension, getArguments().getInt("icons")));
            return grid;
        }
    }
}

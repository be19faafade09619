package com.miletro.longshadow.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.miletro.longshadow.R;

/** The navigation drawer's list of entries; a tap closes the drawer and goes to the activity's navigation. */
public class NavigationDrawerFragment extends ListFragment {
    private DrawerLayout drawerLayout;
    private View container;

    @Override
    AbsListView createEntriesView() {
        AbsListView list = super.createEntriesView();
        list.setBackgroundColor(0xFFFFFFFF);
        return list;
    }

    /** Joins this fragment's view to the drawer, and the toolbar's navigation button to opening it. */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        container = getActivity().findViewById(fragmentId);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
    }

    public boolean isDrawerOpen() {
        return drawerLayout != null && drawerLayout.isDrawerOpen(container);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(container);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        closeDrawer();
        super.onItemClick(parent, view, position, id);
    }
}

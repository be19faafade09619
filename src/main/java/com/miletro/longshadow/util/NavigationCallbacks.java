package com.miletro.longshadow.util;

/** The activity that shows the navigation entries; positions 0-8 as MainActivity reads them. */
public interface NavigationCallbacks {
    void onNavigationDrawerItemSelected(int position);
}

/*
 * Hosts the icon catalogue as swipeable pages with a tab strip above them. onCreate logs an open
 * event, sets up the toolbar with an up arrow, gives the pager an IconsPagerAdapter built on the
 * support fragment manager, and then binds the tab strip to that pager.
 */
package com.miletro.longshadow.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.miletro.longshadow.MyApplication;
import com.miletro.longshadow.R;
import com.miletro.longshadow.util.PagerSlidingTabStrip;

public class AllIcons extends AppCompatActivity {

    ViewPager pager;
    Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Tracker mTracker = MyApplication.getTracker();
        if (mTracker != null) {
            mTracker.setScreenName("AllIcons-Activity");
            mTracker.send(new HitBuilders.EventBuilder().setCategory("AllIcons")
                         .setAction("AllIcons-OnCreate")
                         .setLabel("AllIcons Activity openned")
                         .build());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_icons_layout);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Initialize the ViewPager and set an adapter
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip)findViewById(R.id.tabs);
        pager = (ViewPager)findViewById(R.id.pager);
        IconsPagerAdapter adapter = new IconsPagerAdapter(this, getSupportFragmentManager());
        // The adapter is set before the tab strip is bound below, so the pager already has its
        // pages when the strip attaches to it.
        pager.setAdapter(adapter);
        // Converts 4 dp into pixels for the current screen density. For example, a density of 2.0
        // gives an 8 px gap between pages.
        final int pageMargin = (int)TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        // Bind the tabs to the ViewPager
        tabs.setViewPager(pager);
    }

}

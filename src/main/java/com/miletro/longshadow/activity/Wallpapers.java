/*
 * Shows wallpapers as full-screen pages in a pager with a parallax effect. onCreate builds one
 * WallpaperFragment per entry in three parallel string arrays, passing the preview drawable id,
 * the name and the wallpaper string as arguments. It adds each fragment to a WallpaperPagerAdapter
 * and only sets that adapter on the pager once all pages are added.
 */
package com.miletro.longshadow.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.parallax.transformer.ParallaxPageTransformer;
import com.miletro.longshadow.MyApplication;
import com.miletro.longshadow.R;
import com.miletro.longshadow.adapter.WallpaperPagerAdapter;
import com.miletro.longshadow.fragment.WallpaperFragment;

public class Wallpapers extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wall_papers);
        final ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setBackgroundColor(Color.BLACK);

        // The parallax moves the view with id image inside each page. Passing false keeps the
        // normal drawing order of pages.
        ParallaxPageTransformer transformer = new ParallaxPageTransformer(R.id.image);
        transformer.setBorder(20);
        transformer.setSpeed(0.2f);
        pager.setPageTransformer(false, transformer);

        WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setPager(pager);
        String[] smalls = getResources().getStringArray(R.array.small_walls);

        String[] names = getResources().getStringArray(R.array.wall_names);
        String[] wallpapers = getResources().getStringArray(R.array.walls);

        // Index i is read from all three arrays, so small_walls, wall_names and walls must share
        // one order. wall_names and walls must also be at least as long as small_walls, or the
        // loop throws an index error.
        for (int i = 0; i < smalls.length; i++) {
            Bundle arguments = new Bundle();
            // getIdentifier looks up a drawable by name in this package and returns 0 when no such
            // drawable exists.
            arguments.putInt("image", getResources().getIdentifier(smalls[i], "drawable", getPackageName()));
            arguments.putString("name", names[i]);
            arguments.putString("wallpaper", wallpapers[i]);

            WallpaperFragment fragment = new WallpaperFragment();
            fragment.setArguments(arguments);
            pagerAdapter.addFragment(fragment);
        }

        // The adapter is attached after the loop, so the pager gets the full set of pages at once.
        pager.setAdapter(pagerAdapter);
        Tracker mTracker = MyApplication.getTracker();
        if (mTracker != null) {
            mTracker.setScreenName("Wallpapers-Activity");
            mTracker.send(new HitBuilders.EventBuilder().setCategory("Wallpapers")
                         .setAction("Wallpapers-OnCreate")
                         .setLabel("Wallpapers Activity Opened")
                         .build());
        }
    }
}

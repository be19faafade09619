/*
 * Shows the about-the-developer screen. It sends an open event to the shared tracker when one
 * exists, inflates the layout, and gives each of its two image buttons a click listener built with
 * this activity.
 */
package com.miletro.longshadow.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageButton;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.HitBuilders;
import com.miletro.longshadow.MyApplication;
import com.miletro.longshadow.R;

public class AboutDev extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker mTracker = MyApplication.getTracker();
        if (mTracker != null) {
            mTracker.setScreenName("AboutDev-Activity");
            mTracker.send(new HitBuilders.EventBuilder().setCategory("AboutDev")
                         .setAction("AboutDev-OnCreate")
                         .setLabel("AboutDev Activity Opened")
                         .build());
        }
        setContentView(R.layout.about_dev);
        ImageButton gplus = (ImageButton)findViewById(R.id.gplus_button);
        gplus.setOnClickListener(new GplusClickListener(this));
        ImageButton twitter = (ImageButton)findViewById(R.id.twitter_button);
        twitter.setOnClickListener(new TwitterClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Finishing on pause keeps this screen out of the back stack. Once the user leaves it, for
        // example through a button that opens another app, coming back lands on the previous
        // screen instead of this one.
        finish();
    }
 }

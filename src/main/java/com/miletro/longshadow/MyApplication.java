/*
 * Builds one analytics tracker when the process starts and keeps it in a static field, so any
 * activity can read it through getTracker and send hits. Until onCreate has run, the field is
 * null, which is why every caller here checks for null first.
 */
package com.miletro.longshadow;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {
    private static Tracker tracker = null;
    private static GoogleAnalytics analytics = null;

    public static Tracker getTracker() {
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        analytics = GoogleAnalytics.getInstance(this);
        tracker = analytics.newTracker("UA-00000000-0");
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }
}

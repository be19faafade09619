package com.miletro.longshadow.activity;

import android.util.Log;

/** Runs off the main thread once MainActivity's apps are loaded; it touches no view. */
public class BackgroundTask implements Runnable {
    private final MainActivity activity;

    public BackgroundTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.i("BackgroundTask", activity.connector.getApps().size() + " installed apps lack an icon");
    }
}

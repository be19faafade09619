// Stand-in for the analytics service's tracker: it logs each hit it is sent, with the screen name
// set at that time, under the tag "Tracker"; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    Tracker(String trackingId) {
    }

    /** Nothing is reported here. */
    public void enableExceptionReporting(boolean enabled) {
    }

    /** Nothing is collected here. */
    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    /** Screens are tracked only as the app sets them. */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    /** The screen name that the following hits carry. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /** Logs a hit built by {@link HitBuilders}. */
    public void send(Map<String, String> hit) {
        Log.i("Tracker", "screen=" + screenName + " category=" + hit.get("&ec") + " action="
                + hit.get("&ea") + " label=" + hit.get("&el"));
    }
}

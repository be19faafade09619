// Stand-in for the analytics service's tracker: it logs each hit it is sent, with the screen name
// set at that time, under the tag "Tracker"; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private String screenName;

    Tracker(String trackingId) {
    }

    /** Exception reporting on or off: nothing is reported here. */
    public void a(boolean enabled) {
    }

    /** Advertising id collection on or off: nothing is collected here. */
    public void b(boolean enabled) {
    }

    /** Automatic activity tracking on or off: screens are tracked only as the app sets them. */
    public void c(boolean enabled) {
    }

    /** The screen name that the following hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit built by {@link n}. */
    public void a(Map<String, String> hit) {
        Log.i("Tracker", "screen=" + screenName + " category=" + hit.get("&ec") + " action="
                + hit.get("&ea") + " label=" + hit.get("&el"));
    }
}

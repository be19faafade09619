// Stand-in for the analytics service's tracker: it keeps the hits it is sent, each with the
// screen name set at that time, and logs them under the tag "Tracker"; nothing leaves the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final String trackingId;
    private final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private boolean autoActivityTracking;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /** Exception reporting on or off. */
    public void a(boolean enabled) {
        exceptionReporting = enabled;
    }

    /** Advertising id collection on or off. */
    public void b(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /** Automatic activity tracking on or off. */
    public void c(boolean enabled) {
        autoActivityTracking = enabled;
    }

    /** The screen name that the following hits carry. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** Sends a hit built by {@link n}. */
    public void a(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("&tid", trackingId);
        kept.put("&cd", screenName);
        synchronized (hits) {
            hits.add(kept);
        }
        Log.i("Tracker", "screen=" + screenName + " category=" + hit.get("&ec") + " action="
                + hit.get("&ea") + " label=" + hit.get("&el"));
    }
}

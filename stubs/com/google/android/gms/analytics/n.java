// Stand-in for the analytics service's event hit builder: category, action and label of one
// event, built into the hit map that Tracker.a(Map) takes.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class n {
    private final Map<String, String> hit = new HashMap<>();

    public n() {
        hit.put("&t", "event");
    }

    /** The event's category. */
    public n a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** The event's action. */
    public n b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** The event's label. */
    public n c(String label) {
        hit.put("&el", label);
        return this;
    }

    /** The hit. */
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}

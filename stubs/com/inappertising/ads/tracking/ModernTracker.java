/*
 * Stand-in for the ad network SDK's ModernTracker, which no registry serves: it logs each event
 * with its parameters under the tag "ModernTracker" and sends nothing.
 */
package com.inappertising.ads.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class ModernTracker {

    private static ModernTracker instance;

    public enum TrackEvent {
        INSTALL
    }

    public static synchronized ModernTracker getInstance(Context context) {
        if (instance == null)
            instance = new ModernTracker();
        return instance;
    }

    public void sendEvent(TrackEvent event, Map<String, String> params) {
        sendEvent(event.name(), params);
    }

    public void sendEvent(String event, Map<String, String> params) {
        Log.i("ModernTracker", event + " " + params);
    }
}

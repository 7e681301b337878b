/* Stand-in for Flurry Analytics (an analytics service, not rebuilt here): called members only; events go to the log, nothing is sent. */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    public static void logEvent(String eventId) {
        Log.i("FlurryAgent", eventId);
    }
}

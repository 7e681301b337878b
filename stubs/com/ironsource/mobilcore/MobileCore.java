/* Stand-in for the MobileCore ad SDK (an ad service, not rebuilt here): called members only; no ad is ever ready. */
package com.ironsource.mobilcore;

import android.app.Activity;

public class MobileCore {
    public enum LOG_TYPE {
        PRODUCTION
    }

    public enum AD_UNITS {
        INTERSTITIAL
    }

    public static void init(Activity activity, String hash, LOG_TYPE logType, AD_UNITS... units) {
    }

    public static boolean isInterstitialReady() {
        return false;
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
    }
}

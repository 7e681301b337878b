/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): called members only; no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
    }

    /** No ad network is reached here: onAdsLoaded never comes. */
    public void loadAds() {
    }
}

/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): called members only; no ad ever loads. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
    }

    /** No ad network is reached here: onAdLoaded never comes. */
    public void loadAd() {
    }

    public boolean show() {
        return false;
    }
}

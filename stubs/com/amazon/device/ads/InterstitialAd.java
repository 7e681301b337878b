/* Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt here): called members only; no ad ever loads. */
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
    }

    /** No ad network is reached here: the request never fills and the ad stays not ready. */
    public boolean loadAd() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}

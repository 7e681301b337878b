/* Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt here): called members only; no ad ever loads. */
package com.amazon.device.ads;

import android.graphics.Rect;

public class DefaultAdListener {
    public void onAdCollapsed(Ad ad) {
    }

    public void onAdDismissed(Ad ad) {
    }

    public void onAdExpanded(Ad ad) {
    }

    public void onAdExpired(Ad ad) {
    }

    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    public void onAdResized(Ad ad, Rect rect) {
    }
}

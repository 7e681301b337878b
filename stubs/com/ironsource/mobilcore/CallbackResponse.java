/* Stand-in for the MobileCore ad SDK (an ad service, not rebuilt here): called members only; no ad is ever ready. */
package com.ironsource.mobilcore;

public interface CallbackResponse {
    enum TYPE {
        INTERSTITIAL_CLOSED
    }

    void onConfirmation(TYPE type);
}

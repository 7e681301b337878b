/* Stand-in for the MoPub ad SDK (an ad service, not rebuilt here): called members only; no ad is ever ready. */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}

/* Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): called members only; no ad ever loads. */
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_100
    }
}

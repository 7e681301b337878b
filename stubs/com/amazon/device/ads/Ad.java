/* Stand-in for the Amazon Mobile Ads SDK (an ad service, not rebuilt here): called members only; no ad ever loads. */
package com.amazon.device.ads;

public interface Ad {
}

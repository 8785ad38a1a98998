// Stand-in for the AppLovin MAX SDK (no network, no ads): the native ad loader; it holds no ads, so
// destroy has nothing to free.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdLoader {

    public void destroy(MaxAd ad) {
    }
}

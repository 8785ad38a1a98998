// Stand-in for the Google Mobile Ads SDK (no network, no ads): the interstitial ad type (never loaded here).
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}

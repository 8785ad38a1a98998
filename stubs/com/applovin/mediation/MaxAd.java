// Stand-in for the AppLovin MAX SDK (no network, no ads): the ad type.
package com.applovin.mediation;

public interface MaxAd {
}

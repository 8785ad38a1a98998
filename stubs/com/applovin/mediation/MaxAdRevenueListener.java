// Stand-in for the AppLovin MAX SDK (no network, no ads): the revenue listener type.
package com.applovin.mediation;

public interface MaxAdRevenueListener {

    void onAdRevenuePaid(MaxAd ad);
}

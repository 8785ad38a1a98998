// Stand-in for the Google Mobile Ads SDK (no network, no ads): the banner size constant.
package com.google.android.gms.ads;

public final class AdSize {

    /** 300 x 250 dp in the real SDK; the stand-in banner has no content to size. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}

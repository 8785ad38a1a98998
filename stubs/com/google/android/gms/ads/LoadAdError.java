// Stand-in for the Google Mobile Ads SDK (no network, no ads): the error of a failed load (this stand-in never fails a load).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}

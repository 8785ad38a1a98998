/*
 * Tracks the current AppLovin MAX native ad, its loader and its view. destroyAd frees the ad
 * through the loader that made it and drops both references.
 */
package ads.appopen

import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.ui.util.value
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView

object NativeAdManager : BaseObservable(), MaxAdRevenueListener {
    var nativeAdLoader: MaxNativeAdLoader? = null
    var currentAd: MaxAd? = null
    var nativeAdView = MutableLiveData<MaxNativeAdView?>().value(null)

    fun destroyAd() {
        // Nothing is destroyed if either reference is null, and nativeAdView is left as it is.
        currentAd?.let { nativeAdLoader?.destroy(it) }
        currentAd = null
        nativeAdLoader = null
    }

    override fun onAdRevenuePaid(ad: MaxAd) {

    }
}

/*
 * Keeps the app's loaded Google Mobile Ads in one process-wide singleton so that screens can
 * observe them. Each load function starts one asynchronous request with a new callback object.
 * That callback later writes the loaded ad, or null on failure, into the matching MutableLiveData
 * field. The banner path works differently: the AdView itself is published on load, then destroyed
 * and cleared when it closes or reports error code 3. Observers see a non-null value only while an
 * ad is ready, and a reload simply overwrites the slot.
 */
package ads.appopen

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.lifecycle.MutableLiveData
import app.core.util.log.AdLogger
import app.ui.util.value
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

object AdManager : BaseObservable() {

    var adsEnabled = false


    val interstitialAd = MutableLiveData<InterstitialAd?>().value(null)


    var appOpenShowing = false

    /**
     * Holds the AdView only after its load has succeeded, and BannerAdListener is its only writer
     * in this file.
     */
    val bannerAd = MutableLiveData<AdView?>().value(null)

    /**
     * Each app-open slot is written only by its own callback class below. On success it gets the
     * loaded AppOpenAd and on failure it gets null, so a failed reload also drops an ad that
     * loaded earlier.
     */
    val firstAppOpenAd = MutableLiveData<AppOpenAd?>().value(null)
    val homeAppOpenAd = MutableLiveData<AppOpenAd?>().value(null)
    val coolAppOpenAd = MutableLiveData<AppOpenAd?>().value(null)


    val introAppOpenAd = MutableLiveData<AppOpenAd?>().value(null)
    val secretProtectionAppOpenAd = MutableLiveData<AppOpenAd?>().value(null)

    /**
     * Builds a new medium-rectangle AdView on every call and leaves the current bannerAd alone;
     * the view is published only when BannerAdListener.onAdLoaded fires.
     */
    fun loadBannerAd(context: Context) {
        val adView =
            AdView(context)
        adView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        val adRequest: AdRequest =
            AdRequest.Builder().build()
        adView.loadAd(adRequest)
        // The listener holds this exact AdView so that its callbacks publish or destroy the same
        // instance.
        adView.setAdListener(BannerAdListener(adView))
    }


    /**
     * The app-open loaders differ only in ad unit and callback, and each uses portrait orientation
     * and a default AdRequest. Each call gets a new callback, so overlapping calls all write to
     * the same slot in whatever order they finish.
     */
    fun loadFirstAppOpenAd(context: Context) {

        AppOpenAd.load(
            context,
            "YOUR_FIRST_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            FirstAppOpenCallback()
        )
    }


    fun loadHomeAppOpenAd(context: Context) {


        AppOpenAd.load(
            context,
            "YOUR_HOME_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            HomeAppOpenCallback()
        )
    }


    fun loadCoolAppOpenAd(context: Context) {


        AppOpenAd.load(
            context,
            "YOUR_COOL_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            CoolAppOpenCallback()
        )
    }


    fun loadIntroAppOpenAd(context: Context) {


        AppOpenAd.load(
            context,
            "YOUR_INTRO_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            IntroAppOpenCallback()
        )

    }

    fun loadSecretProtectionAppOpenAd(context: Context) {

        AppOpenAd.load(
            context,
            "YOUR_SECRET_PROTECTION_APP_OPEN_AD_UNIT_ID",
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            SecretProtectionAppOpenCallback()
        )
    }


    /**
     * Publishes or tears down the one AdView it was built with, and logs every event under the
     * "banner" tag.
     */
    class BannerAdListener(private val adView: AdView) : AdListener() {
        override fun onAdLoaded() {
            AdLogger.log("onAdLoaded", "banner")
            bannerAd.value = adView

        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AdLogger.log(
                "banner error code=${loadAdError.code} message=${loadAdError.message}",
                "banner",
            )
            // Code 3: no ad to show, drop the banner
            if (loadAdError.code == 3) {
                // Clearing bannerAd here also removes any banner published by an earlier call, not
                // only this view. Any other error code leaves both the view and bannerAd
                // untouched.
                adView.destroy()
                bannerAd.value = null
            }
        }

        override fun onAdOpened() {
            AdLogger.log("onAdOpened", "banner")
        }

        override fun onAdClicked() {
            AdLogger.log("onAdClicked", "banner")
        }

        override fun onAdClosed() {
            AdLogger.log("onAdClosed", "banner")
            // Closing destroys the view and empties the slot, so showing another banner needs a
            // new loadBannerAd call.
            adView.destroy()
            bannerAd.value = null
        }
    }


    /**
     * On success the ad is stored for observers; on failure the message and code are logged and
     * null is stored. The four callback classes below follow the same pattern, each with its own
     * slot and log tag.
     */
    class FirstAppOpenCallback() : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            AdLogger.log("onAdLoaded ", "FirstAppOpen")
            firstAppOpenAd.value = appOpenAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AdLogger.log(
                "onAdFailedToLoad errorMessage=${loadAdError.message} errorCode=${loadAdError.code}",
                "FirstAppOpen"
            )
            // Storing null, rather than leaving the slot alone, keeps observers from showing an
            // older ad after a failed reload.
            firstAppOpenAd.value = null
        }
    }

    class HomeAppOpenCallback : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            AdLogger.log("onAdLoaded ", "HomeAppOpen")

            homeAppOpenAd.value = appOpenAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AdLogger.log(
                "onAdFailedToLoad errorMessage=${loadAdError.message} errorCode=${loadAdError.code}",
                "HomeAppOpen"
            )
            homeAppOpenAd.value = null
        }
    }


    class CoolAppOpenCallback : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            AdLogger.log("onAdLoaded ", "CoolAppOpen")
            coolAppOpenAd.value = appOpenAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AdLogger.log(
                "onAdFailedToLoad errorMessage=${loadAdError.message} errorCode=${loadAdError.code}",
                "CoolAppOpen"
            )
            coolAppOpenAd.value = null
        }
    }


    class IntroAppOpenCallback : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            AdLogger.log("onAdLoaded ", "IntroAppOpen")
            introAppOpenAd.value = appOpenAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AdLogger.log(
                "onAdFailedToLoad errorMessage=${loadAdError.message} errorCode=${loadAdError.code}",
                "IntroAppOpen"
            )
            introAppOpenAd.value = null
        }
    }


    class SecretProtectionAppOpenCallback : AppOpenAd.AppOpenAdLoadCallback() {
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            super.onAdLoaded(appOpenAd)
            AdLogger.log("onAdLoaded ", "SecretProtectionAppOpen")
            secretProtectionAppOpenAd.value = appOpenAd
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            AdLogger.log(
                "onAdFailedToLoad errorMessage=${loadAdError.message} errorCode=${loadAdError.code}",
                "SecretProtectionAppOpen"
            )
            secretProtectionAppOpenAd.value = null
        }
    }
}

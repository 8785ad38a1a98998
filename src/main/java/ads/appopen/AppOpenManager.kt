/*
 * Shows one of five cached app-open ads held in AdManager. The five methods differ only in which
 * slot they read and clear and in their log tag. Each call builds an AppOpenConfig from the
 * caller's lambda, stores it as currentConfig, attaches a FullScreenContentCallback to the cached
 * ad and shows it. SDK events then update AdManager.adsEnabled and appOpenShowing, empty the used
 * slot and pass true to the matching handler. The event code reads currentConfig when it fires, so
 * a later show call replaces the handlers that an earlier ad will reach.
 */
package ads.appopen

import android.app.Activity

import app.core.util.log.AdLogger

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

object AppOpenManager {

    /**
     * Null until the first show call, and this object never resets it to null.
     */
    private var currentConfig: AppOpenConfig? = null

    /**
     * With homeAppOpenAd empty, the failed handler runs at once. With an ad cached and adsEnabled
     * false, the ad is shown and SDK events drive the handlers. With adsEnabled true, nothing
     * runs.
     */
    fun showHomeAppOpen(activity: Activity, callBack: AppOpenConfig.Callbacks.() -> Unit) {
        val config = AppOpenConfig()
        config.configure(callBack)
        // Must be set before the null branch below, which invokes onFailed through currentConfig.
        currentConfig = config

        val fullScreenContentCallback = object : FullScreenContentCallback() {

            // Both flags are reset before the handler runs, so the handler sees them false. The
            // slot is emptied only after the handler returns.
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onDismissed?.invoke(true)

                // Once the used ad is dropped, later calls take the failed branch until AdManager
                // holds a new ad.
                AdManager.homeAppOpenAd.value = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // The slot is cleared first, so later calls never retry an ad that failed to show.
                AdManager.homeAppOpenAd.value = null
                AdLogger.log("onAdFailedToLoad errorMessage=${adError.message} errorCode=${adError.code}", "HomeAppOpen")

               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onFailed?.invoke(true)
            }

            // adsEnabled is true only while an ad is on screen, so the guard below skips other
            // show calls until dismissal or failure resets it.
            override fun onAdShowedFullScreenContent() {
                AdManager.adsEnabled = true
                AdManager.appOpenShowing = true
                currentConfig?.callbacks?.onShown?.invoke(true)

            }
        }

        // The if inside let yields Unit, which is non-null, so run executes only when the slot
        // itself is null.
        AdManager.homeAppOpenAd.value?.let {
            // When adsEnabled is true, the call ends here without showing anything or invoking any
            // handler.
            if (!AdManager.adsEnabled) {
                it.fullScreenContentCallback = fullScreenContentCallback
                it.show(activity)
            }
        } ?: run {
            // Failed to load an ad
            currentConfig?.callbacks?.onFailed?.invoke(true)
        }
    }

    /**
     * Same flow as showHomeAppOpen, but it uses coolAppOpenAd and the CoolAppOpen log tag.
     */
    fun showCoolAppOpen(activity: Activity, callBack: AppOpenConfig.Callbacks.() -> Unit) {
        val config = AppOpenConfig()
        config.configure(callBack)
        currentConfig = config

        val fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onDismissed?.invoke(true)

                AdManager.coolAppOpenAd.value = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdManager.coolAppOpenAd.value = null
                AdLogger.log("onAdFailedToLoad errorMessage=${adError.message} errorCode=${adError.code}", "CoolAppOpen")

               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onFailed?.invoke(true)
            }

            override fun onAdShowedFullScreenContent() {
                AdManager.adsEnabled = true
                AdManager.appOpenShowing = true
                currentConfig?.callbacks?.onShown?.invoke(true)
            }
        }

        // adsEnabled is shared by all five methods, so an ad on screen from any slot blocks this
        // one.
        AdManager.coolAppOpenAd.value?.let {
            if (!AdManager.adsEnabled) {
                it.fullScreenContentCallback = fullScreenContentCallback
                it.show(activity)
            }
        } ?: run {
            // Failed to load an ad
            currentConfig?.callbacks?.onFailed?.invoke(true)
        }
    }

    /**
     * Same flow as showHomeAppOpen, but it uses introAppOpenAd and the IntroAppOpen log tag.
     */
    fun showIntroAppOpen(activity: Activity, callBack: AppOpenConfig.Callbacks.() -> Unit) {
        val config = AppOpenConfig()
        config.configure(callBack)
        currentConfig = config

        val fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onDismissed?.invoke(true)

                AdManager.introAppOpenAd.value = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdManager.introAppOpenAd.value = null
                AdLogger.log("onAdFailedToLoad errorMessage=${adError.message} errorCode=${adError.code}", "IntroAppOpen")

               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onFailed?.invoke(true)
            }

            override fun onAdShowedFullScreenContent() {
                AdManager.adsEnabled = true
                AdManager.appOpenShowing = true
                currentConfig?.callbacks?.onShown?.invoke(true)
            }
        }

        AdManager.introAppOpenAd.value?.let {
            if (!AdManager.adsEnabled) {
                it.fullScreenContentCallback = fullScreenContentCallback
                it.show(activity)
            }
        } ?: run {
            // Failed to load an ad
            currentConfig?.callbacks?.onFailed?.invoke(true)
        }
    }

    /**
     * Same flow as showHomeAppOpen, but it uses firstAppOpenAd and the FirstCoolAppOpe log tag.
     */
    fun showFirstCoolAppOpen(activity: Activity, callBack: AppOpenConfig.Callbacks.() -> Unit) {
        val config = AppOpenConfig()
        config.configure(callBack)
        currentConfig = config

        val fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onDismissed?.invoke(true)

                AdManager.firstAppOpenAd.value = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdManager.firstAppOpenAd.value = null
                AdLogger.log("onAdFailedToLoad errorMessage=${adError.message} errorCode=${adError.code}", "FirstCoolAppOpe")

               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onFailed?.invoke(true)
            }

            override fun onAdShowedFullScreenContent() {
                AdManager.adsEnabled = true
                AdManager.appOpenShowing = true
                currentConfig?.callbacks?.onShown?.invoke(true)

            }
        }

        AdManager.firstAppOpenAd.value?.let {
            if (!AdManager.adsEnabled) {
                it.fullScreenContentCallback = fullScreenContentCallback
                it.show(activity)
            }
        } ?: run {
            // Failed to load an ad
            currentConfig?.callbacks?.onFailed?.invoke(true)
        }
    }

    /**
     * Same flow as showHomeAppOpen, but it uses secretProtectionAppOpenAd and the SecretProAppOpen
     * log tag.
     */
    fun showSecretProAppOpen(activity: Activity, callBack: AppOpenConfig.Callbacks.() -> Unit) {
        val config = AppOpenConfig()
        config.configure(callBack)
        currentConfig = config

        val fullScreenContentCallback = object : FullScreenContentCallback() {

            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onDismissed?.invoke(true)

                AdManager.secretProtectionAppOpenAd.value = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AdManager.secretProtectionAppOpenAd.value = null
                AdLogger.log("onAdFailedToLoad errorMessage=${adError.message} errorCode=${adError.code}", "SecretProAppOpen")

               AdManager.adsEnabled = false
                AdManager.appOpenShowing = false
                currentConfig?.callbacks?.onFailed?.invoke(true)
            }

            override fun onAdShowedFullScreenContent() {
                AdManager.adsEnabled = true
                AdManager.appOpenShowing = true
                currentConfig?.callbacks?.onShown?.invoke(true)
            }
        }

        // A dismissal or show failure in any slot sets adsEnabled back to false, which lets this
        // guard pass again.
        AdManager.secretProtectionAppOpenAd.value?.let {
            if (!AdManager.adsEnabled) {
                it.fullScreenContentCallback = fullScreenContentCallback
                it.show(activity)
            }
        } ?: run {
            // Failed to load an ad
            currentConfig?.callbacks?.onFailed?.invoke(true)
        }
    }
}

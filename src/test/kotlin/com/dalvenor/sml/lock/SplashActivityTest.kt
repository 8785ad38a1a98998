/*
 * Walks the first-run flow through launcher resolution, SplashActivity, GuidePagesActivity and
 * H5Activity, and checks which screen each step starts. Before each test the settings and ad
 * singletons are reset to a fresh install, with ads off and overlay and usage access denied. State
 * captures a user's setup, apply writes it into LockSettings and the shadow grants, and routes
 * pairs each setup with the screen it must reach; the cold-start and guide tests share that table.
 * Timed steps are driven by moving the looper clock with idle, and started screens are read back
 * through nextStarted.
 */
package com.dalvenor.sml.lock

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.viewpager.widget.ViewPager
import ads.appopen.AdManager
import app.lock.install.LockSettings
import com.dalvenor.sml.lock.assembly.H5Activity
import com.dalvenor.sml.lock.assembly.home.GuidePagesActivity
import com.dalvenor.sml.lock.assembly.password.EnterPassActivity
import com.dalvenor.sml.lock.assembly.password.SetPassWordActivity
import com.dalvenor.sml.lock.assembly.password.SetSecretProtectionActivity
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** [first-run]: the launcher splash, the first-launch guide, later cold and warm starts, H5Activity. */
class SplashActivityTest : AppTestBase() {

    /** What a user has set up so far and which permissions the system still grants. */
    private data class State(
        val firstGoApp: Boolean = false, val password: Boolean = true, val secret: Boolean = true,
        val permissionsSet: Boolean = true, val overlay: Boolean = true, val usage: Boolean = true,
    )

    /** Each routing branch of SplashActivity.openNextScreen and GuidePagesActivity.routeToNextScreen. */
    private val routes = listOf(
        State(password = false) to SetPassWordActivity::class.java,
        State(secret = false) to SetSecretProtectionActivity::class.java,
        State(permissionsSet = false) to RequestPermissionActivity::class.java,
        State(overlay = false) to RequestPermissionActivity::class.java,
        State() to EnterPassActivity::class.java,
        State(firstGoApp = true, usage = false) to RequestPermissionActivity::class.java,
        State(firstGoApp = true) to EnterPassActivity::class.java,
    )

    /**
     * Resets every flag and ad slot the tests read, so no earlier test's state leaks into routing.
     */
    @Before
    fun freshInstall() {
        LockSettings.apply {
            firstInitAd = false; appFirstOpenApp = false; splashStarUiChanged = false; firstGoApp = false
            passwordSet = false; secretProtectionSet = false; permissionsSet = false
        }
        AdManager.adsEnabled = false
        AdManager.appOpenShowing = false
        listOf(AdManager.firstAppOpenAd, AdManager.coolAppOpenAd, AdManager.introAppOpenAd, AdManager.homeAppOpenAd)
            .forEach { it.value = null }
        /**
         * Both system grants start denied; apply switches them for each State.
         */
        grantOverlay(false)
        grantUsageAccess(false)
    }

    /**
     * Writes a State into the settings and the shadow grants. appFirstOpenApp and firstInitAd are
     * left unchanged, so callers set them separately.
     */
    private fun apply(s: State) {
        LockSettings.apply {
            firstGoApp = s.firstGoApp; passwordSet = s.password; secretProtectionSet = s.secret
            permissionsSet = s.permissionsSet
        }
        grantOverlay(s.overlay)
        grantUsageAccess(s.usage)
    }

    /** Opens the app from the launcher, as Android resolves the manifest's MAIN/LAUNCHER entry. */
    private fun launch(extras: Intent.() -> Unit = {}): Activity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        val intent = Intent(launcher).setClassName(info.packageName, info.name).apply(extras)
        // The test fails here unless the manifest's launcher entry is SplashActivity.
        assertEquals(SplashActivity::class.java.name, info.name)
        // Idles once after setup so that work posted during startup has run before the test looks
        // at views.
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Idles after each click so that any work posted by the click handler runs.
        idle()
    }

    /**
     * nextStarted removes the intent from the shadow's queue, so each call sees a later start or
     * null.
     */
    private fun startedClass(): String? = nextStarted()?.component?.className

    @Test
    fun firstLaunchAgreeContinueFirstAdThenGuideThenIntroAdThenSetPassword() {
        val splash = launch()
        assertTrue(splash.findViewById<View>(R.id.tvUserPrivacyPolicy).isShown)
        assertTrue(splash.findViewById<View>(R.id.tvContinue).isShown)

        // Tapping the whole row ticks the agreement box.
        splash.click(R.id.ll_is_enabled)
        assertTrue(splash.findViewById<CheckBox>(R.id.agreeCheck).isChecked)
        splash.click(R.id.tvContinue)
        assertTrue(splash.findViewById<ProgressBar>(R.id.splashProgress).isShown)
        assertFalse(splash.findViewById<View>(R.id.splashPolicy).isShown)

        // Ten seconds on the clock covers the delays before the guide is started.
        idle(10_000)
        assertNull("the first-launch ad was shown and dismissed", AdManager.firstAppOpenAd.value)
        val guideIntent = nextStarted()!!
        assertEquals(GuidePagesActivity::class.java.name, guideIntent.component?.className)
        assertTrue(splash.isFinishing)

        val guide = Robolectric.buildActivity(GuidePagesActivity::class.java, guideIntent).setup().get()
        idle()
        val pager = guide.findViewById<ViewPager>(R.id.viewPager)
        // There are three guide pages. On the last page its dot is fully opaque and the others are
        // at 0.3.
        assertEquals(3, pager.adapter!!.count)
        pager.currentItem = 2
        idle()
        val dots = guide.findViewById<android.view.ViewGroup>(R.id.guideDots)
        assertEquals("counter follows the page", listOf(0.3f, 0.3f, 1f), (0..2).map { dots.getChildAt(it).alpha })

        guide.click(R.id.guide_click_tv)
        // Finishing the guide sets both first-run flags.
        assertTrue(LockSettings.appFirstOpenApp && LockSettings.firstInitAd)
        assertNull("the intro ad was shown and dismissed", AdManager.introAppOpenAd.value)
        // A fresh install has no password, so the guide routes to SetPassWordActivity.
        assertEquals(SetPassWordActivity::class.java.name, startedClass())
        assertTrue(guide.isFinishing)
    }

    @Test
    fun continueBeforeAgreeingToastsAndStays_rowToggles_policyLinksOpenH5() {
        val splash = launch()
        // Continue without agreement only shows a toast: after ten seconds nothing has started and
        // no progress shows.
        splash.click(R.id.tvContinue)
        assertEquals(app.getString(R.string.please_agree_policy), ShadowToast.getTextOfLatestToast())
        idle(10_000)
        assertNull(nextStarted())
        assertFalse(splash.findViewById<View>(R.id.splashProgress).isShown)

        val check = splash.findViewById<CheckBox>(R.id.agreeCheck)
        splash.click(R.id.ll_is_enabled)
        assertTrue(check.isChecked)
        // The clock moves on 600 ms before the second tap, which then unticks the box.
        idle(600)
        splash.click(R.id.ll_is_enabled)
        assertFalse(check.isChecked)

        splash.click(R.id.tvUserPrivacyPolicy)
        val privacy = nextStarted()!!
        assertEquals(H5Activity::class.java.name, privacy.component?.className)
        // Each policy link passes its page address to H5Activity in the h5Url extra.
        assertTrue(privacy.getStringExtra("h5Url")!!.endsWith("/privacy_policy.html"))
        splash.click(R.id.tvUserTermsAndConditions)
        val terms = nextStarted()!!
        assertTrue(terms.getStringExtra("h5Url")!!.endsWith("/terms_and_conditions.html"))

        val h5 = Robolectric.buildActivity(H5Activity::class.java, terms).setup().get()
        idle()
        val web = h5.findViewById<android.webkit.WebView>(R.id.webView)
        // H5Activity loads exactly the address it was given.
        assertEquals(terms.getStringExtra("h5Url"), shadowOf(web).lastLoadedUrl)
        val bar = h5.findViewById<ProgressBar>(R.id.progressBar)
        val chrome = shadowOf(web).webChromeClient!!
        // Below 100 the bar is shown with the reported value; at 100 it hides.
        chrome.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(40, bar.progress)
        chrome.onProgressChanged(web, 100)
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun h5PageWithUnverifiedCertificateStaysUnloadedEvenOnContinue() {
        // Built without an intent, so no page address is given.
        val h5 = Robolectric.buildActivity(H5Activity::class.java).setup().get()
        val web = h5.findViewById<WebView>(R.id.webView)
        val calls = mutableListOf<String>()
        // A stub handler records which of proceed and cancel the view client calls; the error
        // argument is null.
        shadowOf(web).webViewClient.onReceivedSslError(web, object : SslErrorHandler() {
            override fun proceed() { calls += "proceed" }
            override fun cancel() { calls += "cancel" }
        }, null)
        // Even the positive button of the resulting dialog leads only to cancel.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }
        assertEquals(listOf("cancel"), calls)
        // The WebView never allows mixed content.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
    }

    @Test
    fun coldStartShowsColdAdThenRoutesByWhatIsSet() {
        for ((state, target) in routes) {
            // Both first-run flags are on, so this is a later cold start rather than a first
            // launch.
            LockSettings.apply { firstInitAd = true; appFirstOpenApp = true }
            apply(state)
            val splash = launch()
            idle(10_000)
            assertNull("$state: the cold-start ad was shown and dismissed", AdManager.coolAppOpenAd.value)
            assertEquals("$state", target.name, startedClass())
            assertTrue(splash.isFinishing)
            // Only one screen starts per launch.
            assertNull(nextStarted())
        }
    }

    @Test
    fun guideStartRoutesByWhatIsSet() {
        for ((state, target) in routes) {
            apply(state)
            // Loads an intro ad first, so the guide has one to show before it routes.
            AdManager.loadIntroAppOpenAd(app)
            val guide = Robolectric.buildActivity(GuidePagesActivity::class.java).setup().get()
            idle()
            guide.click(R.id.guide_click_tv)
            assertNull("$state: the intro ad was shown and dismissed", AdManager.introAppOpenAd.value)
            assertEquals("$state", target.name, startedClass())
            assertTrue(guide.isFinishing)
        }
    }

    @Test
    fun warmStartHidesSplashAndRoutesAfter400msWithoutAd() {
        LockSettings.apply { firstInitAd = true; appFirstOpenApp = true }
        // With firstGoApp set and every grant on, the routes table points to EnterPassActivity.
        apply(State(firstGoApp = true))
        // The isWarmStart extra marks the launch as warm.
        val splash = launch { putExtra("isWarmStart", true) }
        assertEquals(View.GONE, splash.findViewById<View>(R.id.splashContent).visibility)
        // Nothing has started by 300 ms, but the route has fired by 500 ms, which brackets the 400
        // ms delay.
        idle(300)
        assertNull(nextStarted())
        idle(200)
        assertEquals(EnterPassActivity::class.java.name, startedClass())
        assertTrue(splash.isFinishing)
        // No later start and no cold-start ad follow a warm start.
        idle(10_000)
        assertNull(nextStarted())
        assertNull("no cold-start ad is loaded", AdManager.coolAppOpenAd.value)
    }
}

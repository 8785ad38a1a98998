/*
 * Checks several parts of the app end to end. These are lock settings persisted through MMKV, the
 * typed MmkvCache, the app-open, banner and native ad slots, and the shared HTTP client. The ad
 * tests rely on slots and shows listing the five app-open ads in the same order, so index i in one
 * matches index i in the other. clearAds resets all shared ad state before each scenario, because
 * AdManager keeps its slots and flags across tests.
 */
package app

import ads.appopen.AdManager
import ads.appopen.AppOpenConfig
import ads.appopen.AppOpenManager
import ads.appopen.NativeAdManager
import android.app.Activity
import android.graphics.Rect
import app.lock.install.LockSettings
import app.network.RetrofitProvider
import app.storage.MmkvCache
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.dalvenor.sml.lock.AppTestBase
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog
import retrofit2.Call
import retrofit2.http.GET
import java.net.InetSocketAddress

class PartsTest : AppTestBase() {

    // ---- LockSettings over MmkvCache -------------------------------------------------------

    @Test
    fun everySettingIsStoredUnderItsKeyAndReadBackByAFreshStore() {
        // Every property is set in one block, so the checks below read values that were written
        // through, not values held in memory.
        LockSettings.apply {
            firstInitAd = true; firstGoApp = true; appFirstOpenApp = true; splashStarUiChanged = true
            passwordSet = true; secretProtectionSet = true; permissionsSet = true; showAttention = true
            passwordType = "knockPass"; smartLookPassword = "1234"; secretProtectionType = "petName"
            secretProtectionAnswer = "Rex"; unlockedAppList = "a,b,"; lockedAppList = "c,"
        }
        // What the next start of the app reads: new handles on the same stores.
        val values = MMKV.mmkvWithID("value", MMKV.MULTI_PROCESS_MODE)
        val types = MMKV.mmkvWithID("type", MMKV.MULTI_PROCESS_MODE)
        // Each boolean setting is stored under its own key in the "value" store, with the type tag
        // "boolean" under the same key in the "type" store.
        for (key in listOf("firstInitAd", "firstGoApp", "appFirsOpenApp", "changeSplasStarUi", "setPassword",
            "setSecretProtection", "setPermissions", "checkShowAttention")) {
            assertEquals(key, "boolean", types.decodeString(key, null))
            assertTrue(key, values.decodeBool(key, false))
        }
        // String settings follow the same layout, with the type tag "string".
        mapOf("passWordType" to "knockPass", "smartLookPassWord" to "1234", "secretProtectionType" to "petName",
            "secretProtectionAnswer" to "Rex", "unLockedAppListString" to "a,b,", "lockedAppListString" to "c,")
            .forEach { (key, v) ->
                assertEquals(key, "string", types.decodeString(key, null))
                assertEquals(key, v, values.decodeString(key, null))
            }
        LockSettings.passwordSet = false
        // A fresh handle already sees false, so each setter writes to storage at once.
        assertFalse(MMKV.mmkvWithID("value", MMKV.MULTI_PROCESS_MODE).decodeBool("setPassword", true))
    }

    @Test
    fun cacheKeepsEachTypeAndFallsBackToTheDefault() {
        // The byte array is checked separately with assertArrayEquals, because arrays compare by
        // identity.
        val bytes = byteArrayOf(1, 2, 3)
        // 1L shl 40 (1099511627776) is outside the Int range, so it checks that longs are not
        // narrowed. 0.1 + 0.2 is 0.30000000000000004, which a float would not keep exactly.
        val stored = listOf<Pair<String, Any>>("b" to true, "s" to "text", "i" to 5, "l" to (1L shl 40),
            "f" to 1.5f, "d" to 0.1 + 0.2, "set" to setOf("x", "y"))
        stored.forEach { (k, v) -> assertTrue(MmkvCache.put("pt_$k", v)) }
        assertTrue(MmkvCache.put("pt_bytes", bytes))
        // A default of the stored type, and a null default, both give the stored value back.
        val defaults = listOf<Any>(false, "", 0, 0L, 0f, 0.0, emptySet<String>())
        stored.zip(defaults).forEach { (kv, def) ->
            assertEquals(kv.first, kv.second, MmkvCache.get("pt_${kv.first}", def))
            assertEquals(kv.first, kv.second, MmkvCache.get<Any>("pt_${kv.first}", null))
        }
        // A ByteArray default of length 0 still returns the stored three bytes.
        assertArrayEquals(bytes, MmkvCache.get("pt_bytes", ByteArray(0)))
        assertTrue(MmkvCache.put("pt_rect", Rect(1, 2, 3, 4)))
        // A Rect round-trips and compares equal by its four edges.
        assertEquals(Rect(1, 2, 3, 4), MmkvCache.get("pt_rect", Rect()))
        // A missing key, a default of another type, an unsupported value: the default comes back.
        assertEquals(7, MmkvCache.get("pt_missing", 7))
        assertNull(MmkvCache.get<String>("pt_missing", null))
        // An Int key read with a String default returns the default, not a converted value.
        assertEquals("x", MmkvCache.get("pt_i", "x"))
        assertEquals(false, MmkvCache.get("pt_s", false))
        // Lists are rejected with false, and nothing is written, so the later read gets the
        // default.
        assertFalse(MmkvCache.put("pt_list", listOf(1)))
        assertEquals("none", MmkvCache.get("pt_list", "none"))
        // A key written again with another type reads as the new type.
        MmkvCache.put("pt_i", "five")
        assertEquals("five", MmkvCache.get("pt_i", "x"))
        // After a rewrite, reading with the old type's default returns that default.
        assertEquals(0, MmkvCache.get("pt_i", 0))
    }

    // ---- Ads --------------------------------------------------------------------------------

    private val slots = listOf(AdManager.firstAppOpenAd, AdManager.homeAppOpenAd, AdManager.coolAppOpenAd,
        AdManager.introAppOpenAd, AdManager.secretProtectionAppOpenAd)

    private fun clearAds() {
        slots.forEach { it.value = null }
        AdManager.bannerAd.value = null
        AdManager.adsEnabled = false
        AdManager.appOpenShowing = false
    }

    private val shows: List<(Activity, AppOpenConfig.Callbacks.() -> Unit) -> Unit> = listOf(
        AppOpenManager::showFirstCoolAppOpen, AppOpenManager::showHomeAppOpen, AppOpenManager::showCoolAppOpen,
        AppOpenManager::showIntroAppOpen, AppOpenManager::showSecretProAppOpen)

    /**
     * Records handler calls in order, so each test can assert the exact sequence of shown,
     * dismissed and failed.
     */
    private fun recorder(events: MutableList<String>): AppOpenConfig.Callbacks.() -> Unit = {
        onAdShown { events += "shown" }; onAdDismissed { events += "dismissed" }; onAdFailed { events += "failed" }
    }

    @Test
    fun eachLoadFillsItsOwnSlotAndAFailedLoadEmptiesIt() {
        clearAds()
        val loads = listOf(AdManager::loadFirstAppOpenAd, AdManager::loadHomeAppOpenAd, AdManager::loadCoolAppOpenAd,
            AdManager::loadIntroAppOpenAd, AdManager::loadSecretProtectionAppOpenAd)
        // After load i, slots 0 through i are filled, so each load touches only its own slot.
        loads.forEachIndexed { i, load ->
            load(app)
            idle()
            slots.forEachIndexed { j, slot -> assertEquals("load $i slot $j", j <= i, slot.value != null) }
        }
        val callbacks = listOf(AdManager.FirstAppOpenCallback(), AdManager.HomeAppOpenCallback(),
            AdManager.CoolAppOpenCallback(), AdManager.IntroAppOpenCallback(), AdManager.SecretProtectionAppOpenCallback())
        // Failing callback i empties slot i only. After i = 2, slots 3 and 4 are still filled.
        callbacks.forEachIndexed { i, cb ->
            cb.onAdFailedToLoad(LoadAdError(3, "no fill"))
            slots.forEachIndexed { j, slot -> assertEquals("fail $i slot $j", j > i, slot.value != null) }
        }
    }

    @Test
    fun aShowRunsTheHandlersAndEmptiesItsSlot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shows.forEachIndexed { i, show ->
            clearAds()
            // All five slots are filled before each show, to prove that a show consumes only its
            // own ad.
            AdManager.loadFirstAppOpenAd(app); AdManager.loadHomeAppOpenAd(app); AdManager.loadCoolAppOpenAd(app)
            AdManager.loadIntroAppOpenAd(app); AdManager.loadSecretProtectionAppOpenAd(app)
            idle()
            val events = mutableListOf<String>()
            show(activity, recorder(events))
            idle()
            assertEquals("show $i", listOf("shown", "dismissed"), events)
            // Only the shown slot is emptied, and both flags are false again after the dismissal.
            slots.forEachIndexed { j, slot -> assertEquals("show $i slot $j", j != i, slot.value != null) }
            assertFalse(AdManager.adsEnabled || AdManager.appOpenShowing)
        }
    }

    @Test
    fun aShowWithNoAdOrThatFailsReportsFailed() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        shows.forEachIndexed { i, show ->
            clearAds()
            val events = mutableListOf<String>()
            show(activity, recorder(events))
            // With an empty slot, failed is reported at once, before any queued work runs.
            assertEquals("no ad $i", listOf("failed"), events)
            // With another ad on screen nothing is shown and no handler runs.
            AdManager.loadFirstAppOpenAd(app); AdManager.loadHomeAppOpenAd(app); AdManager.loadCoolAppOpenAd(app)
            AdManager.loadIntroAppOpenAd(app); AdManager.loadSecretProtectionAppOpenAd(app)
            idle()
            // adsEnabled set to true stands for an ad already on screen.
            AdManager.adsEnabled = true
            show(activity, recorder(events))
            idle()
            // The list still holds only the earlier failed entry, so the busy show added nothing.
            assertEquals("busy $i", listOf("failed"), events)
            assertNotNull(slots[i].value)
            // The ad fails to show: the failed handler runs and only this ad is dropped.
            AdManager.adsEnabled = false
            val ad = slots[i].value!!
            show(activity, recorder(events))
            // The show-failure callback is called directly on the ad that was just shown.
            ad.fullScreenContentCallback.onAdFailedToShowFullScreenContent(AdError(0, "internal"))
            assertEquals("fails $i", listOf("failed", "failed"), events)
            slots.forEachIndexed { j, slot -> assertEquals("fails $i slot $j", j != i, slot.value != null) }
            assertFalse(AdManager.adsEnabled || AdManager.appOpenShowing)
            idle() // the stand-in's queued shown/dismissed of this ad
        }
    }

    @Test
    fun aBannerLoadsIntoItsSlotAndACloseOrNoFillEmptiesIt() {
        clearAds()
        // Reads the private adListener field by reflection to fire the banner's listener events
        // directly.
        val listener = { v: AdView -> AdView::class.java.getDeclaredField("adListener").apply { isAccessible = true }.get(v) as AdListener }
        AdManager.loadBannerAd(app)
        idle()
        val banner = AdManager.bannerAd.value!!
        // Error code 0 keeps the same banner in its slot.
        listener(banner).onAdFailedToLoad(LoadAdError(0, "internal"))
        assertSame(banner, AdManager.bannerAd.value)
        listener(banner).onAdClosed()
        assertNull(AdManager.bannerAd.value)
        AdManager.loadBannerAd(app)
        idle()
        // Error code 3 after a fresh load empties the slot, so the outcome depends on the error
        // code.
        listener(AdManager.bannerAd.value!!).onAdFailedToLoad(LoadAdError(3, "no fill"))
        assertNull(AdManager.bannerAd.value)
        // Banner events never touch the app-open slots.
        assertTrue(slots.all { it.value == null })
    }

    @Test
    fun destroyingTheNativeAdFreesItThroughItsLoader() {
        val freed = mutableListOf<MaxAd>()
        val ad = object : MaxAd {}
        // A loader subclass records each destroy call in place of freeing the ad.
        NativeAdManager.nativeAdLoader = object : MaxNativeAdLoader() {
            override fun destroy(ad: MaxAd) { freed += ad }
        }
        NativeAdManager.currentAd = ad
        NativeAdManager.destroyAd()
        // The second call finds no current ad, so the loader frees the ad exactly once.
        NativeAdManager.destroyAd()
        assertEquals(listOf(ad), freed)
        assertNull(NativeAdManager.currentAd)
        assertNull(NativeAdManager.nativeAdLoader)
    }

    // ---- Network ----------------------------------------------------------------------------

    interface Hello {
        @GET("hello")
        fun hello(): Call<Map<String, Any>>
    }

    private fun <T> withServer(body: String, block: (String) -> T): T {
        // Port 0 lets the OS choose a free port, read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Every path returns the same body with status 200 and a JSON content type.
        server.createContext("/") { ex ->
            val bytes = body.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        try {
            return block("http://127.0.0.1:${server.address.port}/")
        } finally {
            // The server is stopped even when an assertion inside the block fails.
            server.stop(0)
        }
    }

    @Test
    fun theKoinClientLogsThroughAdLoggerAndRetrofitReadsLenientJson() {
        ShadowLog.clear()
        val client = GlobalContext.get().get<OkHttpClient>()
        // Two lookups return the same instance, so Koin provides the client as a single shared
        // instance.
        assertSame(client, GlobalContext.get().get<OkHttpClient>())
        withServer("{name: 'lock', count: 2}") { base ->
            val raw = client.newCall(Request.Builder().url(base + "hello").build()).execute()
            raw.use { assertEquals(200, it.code) }
            val net = ShadowLog.getLogsForTag("-NET-").map { it.msg }
            // The request line and the response body are each logged under the tag "-NET-".
            assertTrue(net.toString(), net.any { it == "--> GET ${base}hello" })
            assertTrue(net.toString(), net.any { it == "{name: 'lock', count: 2}" })

            val api = RetrofitProvider.createRetrofit(client, base).create(Hello::class.java)
            // The body has unquoted names and single quotes, yet it still parses, and the number
            // arrives as the Double 2.0.
            assertEquals(mapOf("name" to "lock", "count" to 2.0), api.hello().execute().body())
        }
    }
}

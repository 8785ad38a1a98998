/*
 * Drives MainActivity under Robolectric with four installed apps (Alpha, Beta, Gamma, Delta) and
 * LockSettings preset as for a user who has finished setup. It then checks the bottom bar and
 * pager, the first-visit lock tip and home ad, the exit dialog, the unlocked and locked app pages
 * with search and row taps, and the settings rows. Most tests go through startMain, which runs the
 * installed-app scan first and waits until it has written unlockedAppList twice, so the pages find
 * a filled list. Pages are reached through the fragment manager, one level of child fragments
 * included, and rows are read through their name and icon views. Timing rests on idle(ms) moving
 * the looper clock, while waitFor polls with real sleeps for work that idle alone does not finish.
 */
package com.dalvenor.sml.lock.assembly.home

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import ads.appopen.AdManager
import app.lock.dialog.ConfirmDialog
import app.lock.dialog.LockTipDialog
import app.lock.home.AppListFragment
import app.lock.home.InstallAppFragment
import app.lock.home.PasswordSettingsFragment
import app.lock.home.SettingsFragment
import app.lock.home.TabsFragment
import app.lock.install.AppInstallHelper
import app.lock.install.LockSettings
import app.storage.MmkvCache
import com.dalvenor.sml.lock.AppTestBase
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.H5Activity
import com.dalvenor.sml.lock.assembly.password.SetPassWordActivity
import com.dalvenor.sml.lock.assembly.password.SetSecretProtectionActivity
import com.dalvenor.sml.lock.intercept.AppInstallReceiver
import com.dalvenor.sml.lock.intercept.ShowPassEnterService
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicInteger

// BaseBindingFragment drops visibility events 300 ms apart by System.currentTimeMillis(): instrumented,
// that follows the looper clock idle() moves (otherwise it is the wall clock).
@Config(instrumentedPackages = ["app.ui.base"])
class MainActivityTest : AppTestBase() {

    /**
     * Runs before each test so every test starts from the same installed packages, LockSettings
     * flags and AdManager state.
     */
    @Before
    fun given() {
        // Each label gives the package com.example.<label in lower case>; for example, Gamma gives
        // com.example.gamma, the form pkgs builds.
        listOf("Alpha", "Beta", "Gamma", "Delta").forEach { label ->
            val info = ApplicationInfo().apply { packageName = "com.example.${label.lowercase()}"; nonLocalizedLabel = label }
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = info.packageName; applicationInfo = info })
        }
        // All setup flags are true, so MainActivity opens as it does after the password screen.
        // firstGoApp true keeps the lock tip away; the tip test clears it first.
        LockSettings.apply { appFirstOpenApp = true; passwordSet = true; secretProtectionSet = true; permissionsSet = true; firstGoApp = true }
        // Every app starts unlocked, so the locked page stays empty unless a test calls unlocked
        // again with fewer names.
        unlocked("alpha", "beta", "gamma", "delta")
        // Ads are off and the home ad slot is empty, so no ad appears unless a test loads one.
        AdManager.adsEnabled = false
        AdManager.homeAppOpenAd.value = null
        // the version name a release build carries (the manifest here has none)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "2.4.1"
    }

    /**
     * In these tests, installed apps missing from the unlocked list show on the locked page,
     * because the locked list is stored empty here.
     */
    private fun unlocked(vararg names: String) {
        LockSettings.unlockedAppList = pkgs(*names)
        LockSettings.lockedAppList = ""
    }

    /**
     * Builds the stored form, with each package followed by a comma: pkgs("alpha", "beta") gives
     * "com.example.alpha,com.example.beta,", and no names give an empty string.
     */
    private fun pkgs(vararg names: String) = names.joinToString("") { "com.example.$it," }

    /** MainActivity as it comes after the password screen, whose scan has filled the app list. */
    private fun startMain(): ActivityController<MainActivity> {
        // The scan runs before the activity is built, so its pages read the filled list. idle(600)
        // then moves the clock past the 300 ms visibility window named above the class.
        afterScan { AppInstallHelper.scanInstalledApps() }
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idle(600) }
    }

    /** Runs [start], then waits for the scan it starts. */
    private fun <T> afterScan(start: () -> T): T {
        val writes = AtomicInteger() // the scan ends by writing unlockedAppList (property id 22) twice
        // Counts only changes with property id 22. Any other LockSettings change made during the
        // scan leaves the counter alone.
        val scanDone = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, id: Int) { if (id == 22) writes.incrementAndGet() }
        }
        // Registered before start runs, so a scan that writes at once still has both writes
        // counted.
        LockSettings.addOnPropertyChangedCallback(scanDone)
        val started = start()
        // Fails the test through waitFor if the second write does not come within its retry limit.
        waitFor { writes.get() >= 2 }
        LockSettings.removeOnPropertyChangedCallback(scanDone)
        return started
    }

    /**
     * Tries at most 250 times; each try is an idle() of the main looper plus a real 20 ms sleep,
     * so the wait is roughly 5 s before it fails. The condition is asserted once more at the end,
     * so a condition met on the last try still passes.
     */
    private fun waitFor(condition: () -> Boolean) {
        var tries = 0
        while (!condition() && tries++ < 250) {
            idle(); Thread.sleep(20)
        }
        assertTrue("condition not met in time", condition())
    }

    /**
     * Looks at the top-level fragments and their direct children, so pages hosted inside
     * TabsFragment are found. single() fails if no fragment, or more than one, is of type F.
     */
    private inline fun <reified F : Fragment> MainActivity.page(): F =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    /**
     * Null when no fragment has the tag; the tests use this to check that a dialog never showed or
     * has been dismissed.
     */
    private fun MainActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag)

    /** The names the list shows, checking that every row shows an icon too. */
    private fun rows(page: Fragment): List<String> {
        // The short idle lets pending list updates lay out before the children are read.
        idle(20)
        // Only laid-out children are read, so the result is the visible rows in screen order, not
        // all of the adapter's data.
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }.map {
            assertNotNull(it.findViewById<ImageView>(R.id.app_icon_iv).drawable)
            it.findViewById<TextView>(R.id.app_name_tv).text.toString()
        }
    }

    /**
     * Clicks the view with id control inside the single visible row whose name equals name.
     * single() fails if no row, or two rows, match.
     */
    private fun tap(page: Fragment, name: String, control: Int) {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.app_name_tv).text == name }
            .findViewById<View>(control).performClick()
    }

    /**
     * Waits 600 ms of looper time before and after the click, so the page change and its
     * visibility events are not dropped by the 300 ms window.
     */
    private fun showTab(main: MainActivity, index: Int) {
        idle(600)
        // Tab 0 shows the unlocked list (InstallAppFragment) and tab 1 the locked list
        // (AppListFragment), as the tests below rely on.
        main.page<TabsFragment>().requireView().findViewById<TabLayout>(R.id.tab).getTabAt(index)!!.view.performClick()
        idle(600)
    }

    /**
     * Reads the persisted unlocked list straight from MmkvCache under key unLockedAppListString,
     * in the same comma-ended form pkgs builds.
     */
    private fun storedUnlocked() = MmkvCache.get("unLockedAppListString", "")

    @Test
    fun bottomBarAndPagerFollowEachOtherAndTheLockServiceStarts() {
        val main = startMain().get()
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        val bar = main.findViewById<BottomNavigationView>(R.id.bottomNav)

        // The settings item moves the pager to page 2, and setting the pager to 1 selects the lock
        // item, so bar and pager follow each other both ways.
        main.findViewById<View>(R.id.action_settings).performClick()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(R.id.action_lock, bar.selectedItemId)
        assertEquals(app.getString(R.string.screen_security), bar.menu.findItem(R.id.action_lock).title.toString())

        // Collects every service start the shadow application recorded; generateSequence stops at
        // the first null.
        val services = generateSequence { shadowOf(app).nextStartedService }.map { it.component?.className }.toList()
        assertTrue(services.contains(ShowPassEnterService::class.java.name))
        assertTrue(shadowOf(app).registeredReceivers.any {
            it.broadcastReceiver is AppInstallReceiver && it.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED)
        })
    }

    @Test
    fun firstVisitWithLockedAppsShowsTheTipOnceAndClosingItShowsTheHomeAd() {
        // First run: firstGoApp is false but every app is unlocked, so no tip appears and the flag
        // stays false.
        LockSettings.firstGoApp = false
        var controller = startMain()
        assertNull(controller.get().dialog("attentionDialog"))
        assertFalse(LockSettings.firstGoApp)
        controller.pause().stop().destroy()

        // Alpha and Beta are now locked. The tip lists their labels, each followed by a comma, and
        // firstGoApp turns true.
        unlocked("gamma", "delta")
        controller = startMain()
        val main = controller.get()
        val tip = main.dialog("attentionDialog") as LockTipDialog
        assertEquals("Alpha,Beta,", tip.requireView().findViewById<TextView>(R.id.txt).text.toString())
        assertTrue(LockSettings.firstGoApp)

        AdManager.loadHomeAppOpenAd(main)
        idle()
        val ads = mutableListOf<AppOpenAd?>()
        // observeForever delivers the slot's current value when it is registered, so ads[0] is the
        // ad loaded above.
        val observer = Observer<AppOpenAd?> { ads.add(it) }
        AdManager.homeAppOpenAd.observeForever(observer)
        tip.requireView().findViewById<View>(R.id.ok).performClick()
        idle()
        AdManager.homeAppOpenAd.removeObserver(observer)
        // shown and dismissed (the slot is cleared), then the next one is loaded
        assertEquals(3, ads.size)
        assertNull(ads[1])
        assertNotSame(ads[0], ads[2])
        assertNull(main.dialog("attentionDialog"))
        controller.pause().stop().destroy()

        // A third start finds firstGoApp true, so the tip is not shown again.
        assertNull(startMain().get().dialog("attentionDialog"))
    }

    @Test
    fun backAsksBeforeExitingEveryScreen() {
        // a phone is in touch mode, so no view holds the focus that would take the key
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        // An earlier activity stays open so the test can check that confirming exit finishes it
        // along with MainActivity.
        val other = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val main = startMain().get()
        // The key is sent to the decor view as a real press would be; idle then runs the
        // transaction that shows the dialog.
        val back = { main.window.decorView.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); idle() }

        back()
        var dialog = main.dialog("exitAppDialog") as ConfirmDialog
        // Cancel dismisses the dialog and leaves MainActivity running.
        dialog.requireView().findViewById<View>(R.id.cancel).performClick()
        idle()
        assertNull(main.dialog("exitAppDialog"))
        assertFalse(main.isFinishing)

        back()
        dialog = main.dialog("exitAppDialog") as ConfirmDialog
        dialog.requireView().findViewById<View>(R.id.confirm).performClick()
        idle()
        assertTrue(main.isFinishing)
        assertTrue(other.isFinishing)
    }

    @Test
    fun appsPageSplitsInstalledAppsAndSearchFiltersByName() {
        unlocked("alpha", "beta")
        val main = startMain().get()
        val unlocked = main.page<InstallAppFragment>()
        val locked = main.page<AppListFragment>()
        assertEquals(listOf("Alpha", "Beta"), rows(unlocked))
        assertEquals(listOf("Gamma", "Delta"), rows(locked))

        val search = unlocked.requireView().findViewById<EditText>(R.id.searchInput)
        // The match ignores case and finds the query anywhere in the name: "AL" keeps only Alpha,
        // and below, "elt" keeps only Delta.
        search.setText("AL")
        assertEquals(listOf("Alpha"), rows(unlocked))
        // Clearing the query brings back the full list in its earlier order.
        search.setText("")
        assertEquals(listOf("Alpha", "Beta"), rows(unlocked))

        val lockedSearch = locked.requireView().findViewById<EditText>(R.id.etSearch)
        lockedSearch.setText("elt")
        assertEquals(listOf("Delta"), rows(locked))
        lockedSearch.setText("")
        assertEquals(listOf("Gamma", "Delta"), rows(locked))
    }

    @Test
    fun securityPagesShowAgainWhenTheirViewIsRecreated() {
        unlocked("alpha", "beta")
        val main = startMain().get()
        val tabs = main.page<TabsFragment>()
        // Detaching and reattaching TabsFragment destroys and recreates its view. The page inside
        // it must be shown again and list its rows.
        main.supportFragmentManager.beginTransaction().detach(tabs).commitNow()
        main.supportFragmentManager.beginTransaction().attach(tabs).commitNow()
        idle(600)
        val page = main.page<InstallAppFragment>()
        assertTrue(page.requireView().isShown)
        assertEquals(listOf("Alpha", "Beta"), rows(page))
    }

    @Test
    fun openedBeforeAnyScanItScansAndListsTheAppsByName() {
        (AppInstallHelper.getInstalledAppsList() as MutableList<*>).clear()
        unlocked("alpha", "beta")
        LockSettings.lockedAppList = pkgs("gamma", "delta")
        // afterScan wraps the activity build, because here it is the activity that starts the
        // scan.
        val main = afterScan { Robolectric.buildActivity(MainActivity::class.java).setup().get() }
        showTab(main, 1)
        assertEquals(listOf("Gamma", "Delta"), rows(main.page<AppListFragment>()))
        showTab(main, 0)
        assertEquals(listOf("Alpha", "Beta"), rows(main.page<InstallAppFragment>()))
    }

    @Test
    fun tappingARowMovesTheAppToTheOtherListAndTheChangeIsKept() {
        unlocked("alpha", "beta")
        var controller = startMain()
        var main = controller.get()
        showTab(main, 1)
        // re_start on a locked row unlocks that app.
        tap(main.page<AppListFragment>(), "Gamma", R.id.re_start)
        idle(400)
        // 400 ms after the tap Gamma is still listed. The store write and the row's removal come
        // later, which the waitFor below covers.
        assertEquals(listOf("Gamma", "Delta"), rows(main.page<AppListFragment>()))
        idle(200)
        waitFor { storedUnlocked() == pkgs("alpha", "beta", "gamma") && rows(main.page<AppListFragment>()) == listOf("Delta") }

        showTab(main, 0)
        // app_install on an unlocked row locks that app.
        tap(main.page<InstallAppFragment>(), "Alpha", R.id.app_install)
        idle(600)
        // Gamma, unlocked before, is now listed after Beta.
        waitFor { storedUnlocked() == pkgs("beta", "gamma") && rows(main.page<InstallAppFragment>()) == listOf("Beta", "Gamma") }
        showTab(main, 1)
        assertEquals(listOf("Alpha", "Delta"), rows(main.page<AppListFragment>()))

        // A new activity built after destroy shows both changes, so they were stored rather than
        // held only by the old screen.
        controller.pause().stop().destroy()
        main = startMain().get()
        assertEquals(listOf("Beta", "Gamma"), rows(main.page<InstallAppFragment>()))
        assertEquals(listOf("Alpha", "Delta"), rows(main.page<AppListFragment>()))
    }

    @Test
    fun lockingEveryAppIsKeptAndAnAppCanBeUnlockedAgain() {
        unlocked("alpha")
        var controller = startMain()
        var main = controller.get()
        tap(main.page<InstallAppFragment>(), "Alpha", R.id.app_install)
        idle(600)
        // Locking the only unlocked app stores an empty string and leaves the unlocked page with
        // no rows.
        waitFor { storedUnlocked() == "" && rows(main.page<InstallAppFragment>()).isEmpty() }
        showTab(main, 1)
        assertEquals(listOf("Alpha", "Beta", "Gamma", "Delta"), rows(main.page<AppListFragment>()))

        controller.pause().stop().destroy()
        // After a restart the empty unlocked list stays empty and all four apps are on the locked
        // page.
        controller = startMain()
        main = controller.get()
        assertEquals(emptyList<String>(), rows(main.page<InstallAppFragment>()))
        assertEquals(listOf("Alpha", "Beta", "Gamma", "Delta"), rows(main.page<AppListFragment>()))

        // Unlocking Beta from the all-locked state stores it alone and removes it from the locked
        // list.
        tap(main.page<AppListFragment>(), "Beta", R.id.re_start)
        idle(600)
        waitFor { storedUnlocked() == pkgs("beta") && rows(main.page<AppListFragment>()) == listOf("Alpha", "Gamma", "Delta") }
    }

    @Test
    fun passwordRowsOpenTheChangeScreens() {
        val page = startMain().get().page<PasswordSettingsFragment>().requireView()
        // Both rows open their change screens with isChangePassWord set to true.
        page.findViewById<View>(R.id.setPwd).performClick()
        var started = nextStarted()!!
        assertEquals(SetPassWordActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("isChangePassWord", false))
        page.findViewById<View>(R.id.setProtect).performClick()
        started = nextStarted()!!
        assertEquals(SetSecretProtectionActivity::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("isChangePassWord", false))
    }

    @Test
    fun settingsRowsOpenThePagesTheStoreShareAndAbout() {
        val page = startMain().get().page<SettingsFragment>().requireView()
        // Clicks a row and returns the intent it started; the !! fails if nothing was started.
        fun open(row: Int): Intent { page.findViewById<View>(row).performClick(); return nextStarted()!! }

        var started = open(R.id.privacy)
        assertEquals(H5Activity::class.java.name, started.component?.className)
        assertEquals("https://pages.example/privacy_policy.html", started.getStringExtra("h5Url"))
        started = open(R.id.term)
        assertEquals("https://pages.example/terms_and_conditions.html", started.getStringExtra("h5Url"))
        // The rate row starts a chooser that wraps a send intent; its text is the store page of
        // this package.
        started = open(R.id.rate)
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val share = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.dalvenor.sml.lock", share.getStringExtra(Intent.EXTRA_TEXT))

        started = open(R.id.about)
        // The intent from the about row is fed to AboutActivity. Its version line uses the
        // versionName set in given.
        val about = Robolectric.buildActivity(AboutActivity::class.java, started).setup().get()
        assertEquals("Version 2.4.1", about.findViewById<TextView>(R.id.versionText).text.toString())
        about.findViewById<View>(R.id.privacyPolicyText).performClick()
        started = nextStarted()!!
        assertEquals(H5Activity::class.java.name, started.component?.className)
        assertEquals("https://policy-site.example/privacy_policy.html", started.getStringExtra("h5Url"))
    }
}

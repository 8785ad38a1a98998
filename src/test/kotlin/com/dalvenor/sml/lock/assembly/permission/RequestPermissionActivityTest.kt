/*
 * Drives RequestPermissionActivity under Robolectric through its overlay row and its usage-access
 * row. It checks which settings screens and helper screens each tap starts, and when the screen
 * stores the grant and hands off to MainActivity. Each test starts with nothing granted. The tests
 * then flip a grant between steps, so the next resume or activity result sees the new state. The
 * last test checks the two helper screens by themselves: they must close on a timer and on their
 * button.
 */
package com.dalvenor.sml.lock.assembly.permission

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import app.lock.install.LockSettings
import com.dalvenor.sml.lock.AppTestBase
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.home.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

/** [permissions]: the overlay and usage-access rows, and the two helper screens. */
class RequestPermissionActivityTest : AppTestBase() {

    /**
     * Runs before each test so that a grant or stored flag left by an earlier test cannot carry
     * over. Tests that need a grant turn it on themselves.
     */
    @Before
    fun notGranted() {
        LockSettings.permissionsSet = false
        grantOverlay(false)
        grantUsageAccess(false)
    }

    /**
     * setup() takes the activity through create, start and resume. Any permission check the screen
     * makes on resume has therefore already run before the test looks at it.
     */
    private fun open(): ActivityController<RequestPermissionActivity> =
        Robolectric.buildActivity(RequestPermissionActivity::class.java).setup().also { idle() }

    /**
     * Idles after the tap so that work the click posts has run before the caller checks the
     * result.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** The user comes back from a system screen to the permission screen. */
    private fun ActivityController<*>.comeBack() {
        // Pausing and resuming fires onResume again. The tests rely on the screen re-reading the
        // permissions there, as the checkbox assertions after each return show.
        pause().resume()
        idle()
    }

    private fun assertHelperOpens(cls: Class<*>) {
        // Nothing may be queued right after the tap. The helper only appears once 500 ms have been
        // idled, so the settings intent is always read first and the helper second.
        assertNull("the helper waits 500 ms", nextStarted())
        idle(500)
        val helper = nextStarted()!!
        assertEquals(cls.name, helper.component?.className)
        // A nonzero result of the bitwise and means FLAG_ACTIVITY_NEW_TASK is set, whatever other
        // flags the intent carries.
        assertTrue(helper.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    /** Taps the usage row: usage-access settings for result 4369, then the non-animated helper. */
    private fun openUsageSettings(screen: Activity): ShadowActivity.IntentForResult {
        screen.click(R.id.flAppPendingPermissions)
        val settings = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.action)
        assertEquals(4369, settings.requestCode)
        // A start for result is also recorded among the ordinary started activities. It must be
        // consumed here, because assertHelperOpens expects the helper to be the next start.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, nextStarted()?.action)
        assertHelperOpens(PermissionNonAnimated::class.java)
        return settings
    }

    @Test
    fun grantOverlayThenUsageAccessOpensMainAndScansApps() {
        // Empty lists plus one installed package let the final assertion compare the whole
        // unlocked list to exactly that package followed by a comma.
        LockSettings.unlockedAppList = ""
        LockSettings.lockedAppList = ""
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "org.example.notes"
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.notes"; nonLocalizedLabel = "Notes" }
        })
        val controller = open()
        val screen = controller.get()

        screen.click(R.id.flAppEnabledPermissions)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted()!!.action)
        assertHelperOpens(PermissionAnimateActivity::class.java)
        grantOverlay(true)
        controller.comeBack()
        assertTrue(screen.findViewById<CheckBox>(R.id.overlayCheck).isChecked)
        assertFalse(screen.isFinishing)

        val settings = openUsageSettings(screen)
        grantUsageAccess(true)
        // The result code is RESULT_CANCELED, yet the flow still completes. The overlay-denied
        // test shows the reverse with RESULT_OK, so the outcome follows the granted state, not the
        // result code.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        idle()

        assertTrue(LockSettings.permissionsSet)
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(screen.isFinishing)
        // The scan finishes asynchronously. The loop polls up to 250 times with a 20 ms sleep,
        // about 5 s in all, and stops as soon as the package shows up.
        for (i in 0 until 250) {
            if (LockSettings.unlockedAppList.contains("org.example.notes,")) break
            idle(); Thread.sleep(20)
        }
        assertEquals("the installed apps were scanned", "org.example.notes,", LockSettings.unlockedAppList)
    }

    @Test
    fun bothAlreadyGrantedOpensMainAtOnce() {
        grantOverlay(true)
        grantUsageAccess(true)
        // No tap is needed: both grants exist before the activity is created, so the first resume
        // already sends the user on, and only one MainActivity start is queued.
        val screen = open().get()
        assertTrue(LockSettings.permissionsSet)
        assertEquals(MainActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(screen.isFinishing)
        assertNull("MainActivity opens once", nextStarted())
    }

    @Test
    fun overlayDeniedOpensAppSettingsAndUsageDeniedKeepsScreen() {
        val controller = open()
        val screen = controller.get()
        screen.click(R.id.flAppEnabledPermissions)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted()!!.action)
        assertHelperOpens(PermissionAnimateActivity::class.java)
        // Coming back without the overlay grant leads to the app details settings page, addressed
        // by a package: URI for this app.
        controller.comeBack()
        val details = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        assertEquals("package:${app.packageName}", details.dataString)
        assertFalse(screen.findViewById<CheckBox>(R.id.overlayCheck).isChecked)

        val settings = openUsageSettings(screen)
        // RESULT_OK alone does not count as a grant. With usage access still off, nothing is
        // stored, nothing starts and the screen stays open.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_OK, null)
        idle()
        assertFalse(screen.findViewById<CheckBox>(R.id.usageCheck).isChecked)
        assertFalse(LockSettings.permissionsSet)
        assertNull(nextStarted())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun helperScreensCloseAfterFiveSecondsOrOnTheirButton() {
        for (cls in listOf(PermissionAnimateActivity::class.java, PermissionNonAnimated::class.java)) {
            val waiting = Robolectric.buildActivity(cls).setup().get()
            // The screen must still be open at 4.9 s and closed by 5.1 s, which brackets its timer
            // near 5 s. A fresh instance is then closed by its button instead.
            idle(4_900)
            assertFalse("$cls", waiting.isFinishing)
            idle(200)
            assertTrue("$cls closes after 5 s", waiting.isFinishing)

            val tapped = Robolectric.buildActivity(cls).setup().get()
            tapped.click(R.id.tvResTextB)
            assertTrue("$cls closes on its button", tapped.isFinishing)
        }
    }
}

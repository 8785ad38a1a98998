package com.dalvenor.sml.lock

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/** Each test gets a new SmartAppLockApplication; Koin is JVM-wide, so it is stopped after each. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    val app: SmartAppLockApplication get() = RuntimeEnvironment.getApplication() as SmartAppLockApplication

    @After
    fun stopAppKoin() {
        stopKoin()
    }

    /** Runs what is due on the main looper, after moving the clock on (debounce windows, delays). */
    fun idle(millis: Long = 0) {
        val looper = shadowOf(Looper.getMainLooper())
        if (millis > 0) looper.idleFor(Duration.ofMillis(millis)) else looper.idle()
    }

    fun grantOverlay(granted: Boolean) = ShadowSettings.setCanDrawOverlays(granted)

    fun grantUsageAccess(granted: Boolean) {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
            if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_IGNORED
        )
    }

    /** The next activity the app started, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}

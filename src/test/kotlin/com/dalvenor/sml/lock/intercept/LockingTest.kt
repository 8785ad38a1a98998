/*
 * Tests the app lock end to end under Robolectric. It covers the foreground service that watches
 * usage events, the PIN and secret-question lock screens, the install overlay, the boot and
 * WorkManager entry points, and the warm-start splash. setUp gives every test a finished setup:
 * PIN 1234, secret answer Rex, one scanned app (chat), ads off and the app's own polling worker
 * held idle. comesToFront and goesBack fake app switches by adding usage stats and events with
 * strictly rising timestamps to Robolectric's UsageStatsManager shadow. Started activities and
 * services are read from Robolectric's queues, which tests drain before the step they check so
 * that earlier starts cannot match.
 */
package com.dalvenor.sml.lock.intercept

import android.app.Activity
import android.app.Notification
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.*
import android.content.pm.*
import android.net.Uri
import android.view.*
import android.widget.TextView
import ads.appopen.AdManager
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.*
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.*
import androidx.work.impl.utils.futures.SettableFuture
import app.lock.install.AppInstallHelper
import app.lock.install.LockSettings
import app.lock.overlay.LockOverlay
import com.dalvenor.sml.lock.AppTestBase
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.SplashActivity
import com.dalvenor.sml.lock.assembly.home.MainActivity
import com.dalvenor.sml.lock.assembly.password.*
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity
import com.dalvenor.sml.lock.local.InstallAppInfoBean
import com.dalvenor.sml.lock.tools.AppManager
import com.dalvenor.sml.lock.tools.weight.PinCodePassView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import java.util.concurrent.Executors

class LockingTest : AppTestBase() {
    private val chat = "com.example.chat"
    private val notes = "com.example.notes"
    /**
     * Class names that the tests compare against the component of started intents.
     */
    private val lockScreen = WinEnterPassActivity::class.java.name
    private val service = ShowPassEnterService::class.java.name
    private val splash = SplashActivity::class.java.name

    @Before
    fun setUp() {
        LockSettings.apply {
            appFirstOpenApp = true; passwordSet = true; secretProtectionSet = true; permissionsSet = true
            // The PIN 1234 and the answer Rex set here are the values that enterPin and answer
            // type as the right ones.
            firstGoApp = true; passwordType = "pinPass"; smartLookPassword = "1234"
            secretProtectionType = "schoolNumber"; secretProtectionAnswer = "Rex"
            unlockedAppList = ""; lockedAppList = ""
        }
        // scanned apps: chat only, locked (not in the unlocked list)
        installed().apply { clear(); add(InstallAppInfoBean().also { it.packageName = chat; it.appName = "Chat" }) }
        // These are static objects that keep their state across tests in the JVM, so they are
        // reset here.
        AppManager.setInBackground(false)
        ShowPassEnterService.reset()
        // keeps the app's own ShowPassEnterWork (WorkManager threads, whole JVM) idle
        ShowPassEnterWork.lockActive = true
        AdManager.adsEnabled = false
        // Emptied so that rightSecretAnswerReleasesLockAfterAd can see the secret screen fill the
        // holder and the dismissed ad clear it again.
        AdManager.secretProtectionAppOpenAd.value = null
    }

    @Test
    fun serviceRunsInForegroundAndLocksAppComingToFront() {
        LockOverlay.ensureEnterService(app)
        // ensureEnterService only queues the start. The test then builds the service from that
        // same intent and runs onStartCommand itself.
        val start = shadowOf(app).nextStartedService
        assertEquals(service, start.component?.className)
        val svc = Robolectric.buildService(ShowPassEnterService::class.java, start).create().startCommand(0, 1).get()
        val note = shadowOf(svc).lastForegroundNotification
        assertEquals(app.getString(R.string.app_name), note.extras.getString(Notification.EXTRA_TITLE))
        // The notification's tap intent must be immutable, and its flags must be exactly
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue(shadowOf(note.contentIntent).isImmutable)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(note.contentIntent).savedIntent.flags)
        comesToFront(chat)
        idle(500)
        assertEquals(lockScreen, nextName())
    }

    @Test
    fun destroyedServiceStopsChecking() {
        // Once the service is destroyed, nothing may start even a full second after chat comes to
        // front.
        runningService().destroy()
        comesToFront(chat)
        idle(1000)
        assertNull(nextStarted())
    }

    @Test
    fun lockScreenOpensOnceWhileSameAppStaysInFront() {
        runningService()
        comesToFront(chat)
        idle(500)
        assertEquals(lockScreen, nextName())
        // Chat staying in front for another 2 s starts nothing more. Chat is locked again only
        // after another app has come to front in between.
        idle(2000)
        assertNull(nextStarted())
        comesToFront("com.example.other")
        idle(500)
        comesToFront(chat)
        idle(500)
        assertEquals(lockScreen, nextName())
    }

    @Test
    fun rightPinLetsUserIntoLockedAppUntilAnotherAppCameBetween() {
        runningService()
        comesToFront(chat)
        idle(500)
        val lock = Robolectric.buildActivity(WinEnterPassActivity::class.java, nextStarted()).setup()
        goesBack(chat); comesToFront(app.packageName) // the lock screen is this app
        idle(500)
        // With the app's own package in front, nothing starts, so the lock screen never locks
        // itself.
        assertNull(nextStarted())
        enterPin(lock.get(), "1234")
        // The lock activity is torn down as if finished. Going straight back to chat after the
        // right PIN must not lock it again.
        lock.pause().stop().destroy()
        goesBack(app.packageName); comesToFront(chat)
        idle(500)
        assertNull(nextStarted())
        // A launcher coming to front in between ends the release, so the next return to chat locks
        // it again.
        goesBack(chat); comesToFront("com.example.launcher")
        idle(500)
        comesToFront(chat)
        idle(500)
        assertEquals(lockScreen, nextName())
    }

    @Test
    fun lockScreenClosesOnRightPinAndBackGoesHome() {
        val right = start<WinEnterPassActivity>().get()
        enterPin(right, "1234")
        assertTrue(right.isFinishing)
        assertFalse(ShadowLog.getLogs().any { "1234" in it.msg }) // the PIN is not logged

        val back = start<WinEnterPassActivity>().get()
        // Drained so that the home intent is the next one read after Back.
        drainStarted()
        back.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(nextStarted()!!.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(back.isFinishing)
    }

    @Test
    fun fifthWrongPinOpensSecretQuestion() {
        val activity = start<WinEnterPassActivity>().get()
        drainStarted()
        // Four wrong PINs leave the screen up and start nothing. Only the fifth opens the secret
        // question and closes the PIN screen.
        repeat(4) { enterPin(activity, "1111") }
        assertNull(nextStarted())
        assertFalse(activity.isFinishing)
        enterPin(activity, "1111")
        assertEquals(WinEnterSecretProtectionActivity::class.java.name, nextName())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rightSecretAnswerReleasesLockAfterAd() {
        // Set first so that the test can see the right answer clear it.
        ShowPassEnterService.setLockActive(true)
        val activity = start<WinEnterSecretProtectionActivity>().get()
        // The question text follows secretProtectionType schoolNumber. Opening the screen also
        // fills the ad holder.
        assertEquals(app.getString(R.string.school_number), text(activity, R.id.questionText))
        assertNotNull(AdManager.secretProtectionAppOpenAd.value)
        drainStarted()
        answer(activity, "Rex")
        assertFalse(ShowPassEnterService.getLockActive())
        assertNull(AdManager.secretProtectionAppOpenAd.value) // shown, then dismissed
        // Read once into a list because both the home intent and MainActivity must have started,
        // in any order.
        val started = allStarted()
        assertTrue(started.any { it.hasCategory(Intent.CATEGORY_HOME) })
        assertTrue(started.any { it.component?.className == MainActivity::class.java.name })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyAnswerAsksForItAndWrongAnswerClearsField() {
        val activity = start<WinEnterSecretProtectionActivity>().get()
        answer(activity, "")
        assertEquals(app.getString(R.string.enter_the_answer), ShadowToast.getTextOfLatestToast())
        // Reset so that the null check below sees only toasts raised by the wrong answer.
        ShadowToast.reset()
        idle(600)
        answer(activity, "Max")
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals("", text(activity, R.id.answerInput))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun installedAppIsLockedFromOverlay() {
        start<MainActivity>() // registers the install receiver
        // The PACKAGE_ADDED broadcast makes the registered receiver add the overlay view. Allow
        // then removes it and adds notes to the checked apps.
        install(notes, "Notes")
        val overlay = installOverlay()!!
        assertEquals("Notes", overlay.findViewById<TextView>(R.id.app_name).text.toString())
        overlay.findViewById<View>(R.id.action_allow).performClick()
        assertNull(installOverlay())
        assertTrue(AppInstallHelper.getCheckedApps().any { it.packageName == notes })
    }

    @Test
    fun installOverlayDenyOrCloseLeavesAppUnlocked_noOverlayWithoutLockedApp() {
        start<MainActivity>()
        // Both deny and the arrow must close the overlay without locking. The same package is
        // installed again for each pass.
        for (button in listOf(R.id.action_deny, R.id.arrow)) {
            install(notes, "Notes")
            installOverlay()!!.findViewById<View>(button).performClick()
            assertNull(installOverlay())
            assertFalse(AppInstallHelper.getCheckedApps().any { it.packageName == notes })
        }
        // Once chat is in the unlocked list, no app is locked, and a new install then shows no
        // overlay.
        LockSettings.unlockedAppList = "$chat,"
        install("com.example.maps", "Maps")
        assertNull(installOverlay())
    }

    @Test
    fun bootScansAppsAndStartsService() {
        installed().clear()
        // Installed without a broadcast so that only the boot scan can find it. Earlier service
        // starts are drained so the assertion sees the start caused by boot.
        install(notes, "Notes", broadcast = false)
        drainServices()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitFor { LockSettings.unlockedAppList.contains(notes) } // written last by the scan
        assertEquals(service, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun viewAppLockingWorkStartsServiceWhenNotRunning() {
        drainServices()
        // startWork is called directly rather than through WorkManager. Its future completes off
        // the test thread, so waitFor polls it.
        val future = worker<ViewAppLockingWork>("ViewAppLockingWork").startWork()
        waitFor { future.isDone }
        assertTrue(future.get() is ListenableWorker.Result.Success)
        assertEquals(service, shadowOf(app).nextStartedService?.component?.className)
    }

    @Test
    fun showPassEnterWorkShowsLockScreenForLockedApp() {
        val work = worker<ShowPassEnterWork>("ShowPassEnterWork")
        // only this instance polls: the app's own one is stopped through WorkManager
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        // The ids under the unique name are collected before cancelling so that waitFor can
        // confirm the processor has let go of each one. Only then is lockActive cleared, leaving
        // this instance to do the polling.
        val ids = wm.getWorkInfosForUniqueWork("ShowPassEnterWork").get().map { it.id.toString() }
        wm.cancelUniqueWork("ShowPassEnterWork").result.get()
        waitFor { ids.none { wm.processor.isEnqueued(it) } }
        ShowPassEnterWork.lockActive = false
        drainStarted()
        work.startWork()
        comesToFront(chat)
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // Stopped so that its polling does not continue past this test.
        work.stop()
        assertEquals(lockScreen, nextName())
        // foreground is filled by the ForegroundUpdater built in worker, so this checks the
        // notification the worker asked to run with.
        assertEquals(app.getString(R.string.app_name), foreground!!.notification.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun warmStartOpensSplash() {
        attachProcessLifecycle()
        val main = backAfterBackground(MainActivity::class.java)
        // single() fails unless exactly one splash start happened, and that start must carry
        // isWarmStart true.
        assertTrue(allStarted().single { it.component?.className == splash }.getBooleanExtra("isWarmStart", false))
        assertTrue(main.get().isFinishing)
        main.pause().stop().destroy()
    }

    @Test
    fun noWarmStartOverPermissionPasswordOrSecretScreens() {
        attachProcessLifecycle()
        // Each setup screen goes through the same background-and-return cycle, and none of them
        // may start the splash.
        for (cls in listOf(RequestPermissionActivity::class.java, SetPassWordActivity::class.java, SetSecretProtectionActivity::class.java)) {
            val screen = backAfterBackground(cls)
            assertFalse(cls.simpleName, allStarted().any { it.component?.className == splash })
            screen.pause().stop().destroy()
        }
    }

    private fun runningService() =
        Robolectric.buildService(ShowPassEnterService::class.java, Intent(app, ShowPassEnterService::class.java)).create().startCommand(0, 1)
    @Suppress("UNCHECKED_CAST")
    private fun installed() = AppInstallHelper.getInstalledAppsList() as MutableList<InstallAppInfoBean>
    private inline fun <reified A : Activity> start() = Robolectric.buildActivity(A::class.java).setup().also { idle() }
    private fun nextName() = nextStarted()?.component?.className
    /**
     * Reads started intents until the queue is empty. drainStarted discards them through the same
     * call.
     */
    private fun allStarted() = generateSequence { nextStarted() }.toList()
    private fun drainStarted() = allStarted()
    /**
     * Empties the queue of started services; the loop body does nothing.
     */
    private fun drainServices() { while (shadowOf(app).nextStartedService != null) Unit }
    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    private var eventTime = 0L
    private fun comesToFront(pkg: String) = usageEvent(pkg, UsageEvents.Event.MOVE_TO_FOREGROUND)
    private fun goesBack(pkg: String) = usageEvent(pkg, UsageEvents.Event.MOVE_TO_BACKGROUND)
    private fun usageEvent(pkg: String, type: Int) {
        val usage = Shadow.extract<ShadowUsageStatsManager>(app.getSystemService(UsageStatsManager::class.java))
        // Each event gets a new, strictly greater time that stays near now. Example: two calls in
        // the same millisecond t give max(t-100, 1) = t-100, then max(t-100, t-99) = t-99.
        eventTime = maxOf(System.currentTimeMillis() - 100, eventTime + 1) // the app reads the wall clock
        // The stats span 0 to Long.MAX_VALUE so that any query interval the app uses covers them.
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
            .setPackageName(pkg).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE).setLastTimeUsed(eventTime).build())
        usage.addEvent(pkg, eventTime, type)
    }

    private fun enterPin(activity: WinEnterPassActivity, pin: String) {
        val view = activity.bindingView.secondaryContainer.getChildAt(0) as PinCodePassView
        // The key ids are indexed by digit, so only PINs made of digits 0 to 4 can be typed.
        // Example: '3' - '0' = 3 selects input_num_3_ly.
        val keys = listOf(R.id.input_num_0_ly, R.id.input_num_1_ly, R.id.input_num_2_ly, R.id.input_num_3_ly, R.id.input_num_4_ly)
        pin.forEach { view.findViewById<View>(keys[it - '0']).performClick() }
        idle(300) // the view reports a full PIN 200 ms after the last key
    }

    private fun answer(activity: Activity, text: String) {
        activity.findViewById<TextView>(R.id.answerInput).text = text
        activity.findViewById<View>(R.id.fab).performClick()
        idle()
    }

    private fun install(pkg: String, label: String, broadcast: Boolean = true) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label }
        })
        // The broadcast carries a package: URI, as the system's PACKAGE_ADDED does. With broadcast
        // false, the package is only known to the package manager.
        if (broadcast) app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:$pkg"))).also { idle() }
    }

    /**
     * Finds the install overlay among the window manager's views by its allow button, and returns
     * null when none is shown.
     */
    private fun installOverlay(): View? =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
            .views.firstOrNull { it.findViewById<View>(R.id.action_allow) != null }

    private fun waitFor(condition: () -> Boolean) {
        var n = 0
        // Up to 250 rounds of idle plus a 20 ms sleep, about 5 s in all. The assert checks the
        // condition again so that a timeout fails with a message.
        while (!condition() && n++ < 250) { idle(); Thread.sleep(20) }
        assertTrue("condition not met", condition())
    }

    /**
     * Last ForegroundInfo the worker handed to the foreground updater; null until it asks.
     */
    private var foreground: ForegroundInfo? = null

    /** Built as WorkManager builds it, with the id of the request the app enqueued; [foreground] gets
     *  what the worker asks to show while it runs in the foreground. */
    private inline fun <reified W : ListenableWorker> worker(name: String): W {
        val wm = WorkManager.getInstance(app) as WorkManagerImpl
        // Uses the first id under the unique name, so the app must already have enqueued that
        // work. Both attempt counts are 0. The worker gets its own single-thread executor, and the
        // foreground updater records the info and returns a future that is already complete.
        val params = WorkerParameters(wm.getWorkInfosForUniqueWork(name).get().first().id, Data.EMPTY, emptyList(),
            WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(), wm.workTaskExecutor,
            WorkerFactory.getDefaultWorkerFactory(), WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor),
            ForegroundUpdater { _, _, info -> foreground = info; SettableFuture.create<Void>().apply { set(null) } })
        return W::class.java.getConstructor(Context::class.java, WorkerParameters::class.java).newInstance(app, params)
    }

    /** androidx.startup keeps one AppInitializer per JVM and runs an initializer once: after the first
     *  test, ProcessLifecycleOwner is attached to this test's Application through its initializer. */
    private fun attachProcessLifecycle() {
        // If the initializer already ran eagerly in this JVM, it is run again directly against
        // this app. Otherwise the startup provider is set up under its authority, which runs it
        // for the first time.
        if (AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
            ProcessLifecycleInitializer().create(app)
        } else Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dalvenor.sml.lock.androidx-startup")
    }

    /** Opens [cls], sends the app to the background and brings it back. */
    private fun <A : Activity> backAfterBackground(cls: Class<A>): ActivityController<A> {
        val controller = Robolectric.buildActivity(cls).setup()
        idle()
        // Pause and stop send the app to the background. The drain after the wait leaves only
        // starts caused by coming back, and restart runs onRestart, onStart and onResume.
        controller.pause().stop()
        idle(1000) // ProcessLifecycleOwner reports the stop after 700 ms
        drainStarted()
        return controller.restart().also { idle() }
    }
}

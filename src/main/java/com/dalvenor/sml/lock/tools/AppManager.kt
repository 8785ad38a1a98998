/*
 * Tracks whether the app has gone to the background and, on return, restarts it at the splash
 * screen. Activity lifecycle callbacks count the activities that are currently started, and set
 * inBackground when that count falls to zero. The process ON_START observer then reads
 * inBackground and checks ActivityMgr for open password, protection or permission screens before
 * relaunching. init must run first, because it registers both the callbacks and the observer.
 */
package com.dalvenor.sml.lock.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.util.ActivityMgr
import com.dalvenor.sml.lock.SmartAppLockApplication
import com.dalvenor.sml.lock.SplashActivity
import com.dalvenor.sml.lock.assembly.password.SetPassWordActivity
import com.dalvenor.sml.lock.assembly.password.SetSecretProtectionActivity
import com.dalvenor.sml.lock.assembly.password.WinEnterSecretProtectionActivity
import com.dalvenor.sml.lock.assembly.permission.RequestPermissionActivity
import com.dalvenor.sml.lock.intercept.ShowPassEnterService

object AppManager : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private lateinit var application: SmartAppLockApplication
    @JvmField
    var inBackground = false
    /**
     * Activities started but not yet stopped, for example: start A gives 1, start B gives 2, stop
     * A gives 1, and stop B gives 0, which sets inBackground.
     */
    private var activityCount: Int = 0

    fun init(myApplication: SmartAppLockApplication) {
        application = myApplication
        // A new Application (a new process, or a new test on this host) has no started activity.
        activityCount = 0
        myApplication.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun setInBackground(inBg: Boolean) {
        inBackground = inBg
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the step from 0 to 1, when the first activity becomes visible, calls
        // updateState(false).
        activityCount++
        if (activityCount == 1) {
            SmartAppLockApplication.updateState(false)
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount == 0) {
            inBackground = true
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }


    override fun onActivityDestroyed(activity: Activity) {
        // Once ActivityMgr's stack is empty there is no screen to return to, so the next start is
        // not treated as a warm return.
        if (ActivityMgr.isActivityStackEmpty()) {
            inBackground = false
        }
    }

    /*
      Shows the splash screen again on a warm start from the background,
      unless a permission or password screen is currently open.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        // The ?.let { true } ?: false expression turns a found activity into true and a null
        // result into false.
        val returnRequestPermissionActivity = ActivityMgr.findActivity(RequestPermissionActivity::class.java)?.let { true } ?: false
        val returnToSetPassWordActivity = ActivityMgr.findActivity(SetPassWordActivity::class.java)?.let { true } ?: false
        val returnToCheckSecretProtectionActivity =
            ActivityMgr.findActivity(WinEnterSecretProtectionActivity::class.java)?.let { true } ?: false
        val returnToCheckPayPassActivity =
            ActivityMgr.findActivity(WinEnterSecretProtectionActivity::class.java)?.let { true } ?: false
        val returnFromSetSecretProtectionActivity =
            ActivityMgr.findActivity(SetSecretProtectionActivity::class.java)?.let { true } ?: false
        // Every condition must hold: the app is returning from the background, the lock service is
        // not active, and none of the checked screens is open.
        if (inBackground
            && !ShowPassEnterService.getLockActive()
            && !returnRequestPermissionActivity
            && !returnToSetPassWordActivity
            && !returnFromSetSecretProtectionActivity
            && !returnToCheckSecretProtectionActivity
            && !returnToCheckPayPassActivity
        ) {
            val context: Context = ActivityMgr.getContext()
            ActivityMgr.finishAllActivities()
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra("isWarmStart", true)
            // NEW_TASK lets startActivity run from a context that need not be an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            // Cleared so that a later ON_START does not relaunch the splash until the app goes to
            // the background again.
            setInBackground(false)
        }
    }


}

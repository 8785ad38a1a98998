package app.base.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the stack of live activities (oldest first), filled by lifecycle callbacks registered in
 * [init].
 */
object ActivityMgr {

    private val lock = Any()
    private val activities = ArrayList<Activity>()
    private var app: Application? = null

    /** The activity removed last; used when the stack is empty. */
    private var lastActivity: WeakReference<Activity>? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            synchronized(lock) {
                activities.remove(activity)
                activities.add(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            synchronized(lock) {
                activities.remove(activity)
                lastActivity = WeakReference(activity)
            }
        }
    }

    /**
     * Registers the tracker. A call with another Application (a new process, or a new test)
     * starts from an empty stack.
     */
    fun init(app: Application) {
        synchronized(lock) {
            if (this.app === app) return
            this.app?.unregisterActivityLifecycleCallbacks(callbacks)
            activities.clear()
            lastActivity = null
            this.app = app
        }
        app.registerActivityLifecycleCallbacks(callbacks)
    }

    /**
     * Top of the stack; when the stack is empty, the activity removed last if it still exists.
     * Throws when there is neither.
     */
    val currentActivity: Activity
        get() = synchronized(lock) {
            activities.lastOrNull() ?: lastActivity?.get()
        } ?: throw IllegalStateException("No activity")

    /** The current activity, else the application. */
    fun getContext(): Context {
        val top = synchronized(lock) { activities.lastOrNull() }
        return top ?: app ?: currentActivity
    }

    fun application(): Application =
        app ?: throw IllegalStateException("ActivityMgr.init was not called")

    /** Finishes every activity; the process keeps running. */
    fun exitApp() {
        finishAllActivities()
    }

    /** Back handling stays with the activity; nothing to do here. */
    fun handleBackPressed() {
    }

    fun finishActivity(cls: Class<out Activity>) {
        snapshot().filter { it.javaClass == cls }.forEach { if (!it.isFinishing) it.finish() }
    }

    fun isActivityStackEmpty(): Boolean = synchronized(lock) { activities.isEmpty() }

    fun findActivity(cls: Class<out Activity>): Activity? =
        synchronized(lock) { activities.firstOrNull { it.javaClass == cls } }

    fun finishAllActivities() {
        snapshot().asReversed().forEach { if (!it.isFinishing) it.finish() }
    }

    private fun snapshot(): List<Activity> = synchronized(lock) { ArrayList(activities) }
}

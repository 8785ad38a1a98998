/*
 * Starts the process-wide services in a fixed order when the app starts. MMKV storage and the
 * activity tracker are set up first. Dependency injection follows, then the app manager. Last, two
 * unique background jobs are queued: one that repeats every 15 minutes and one that runs once.
 */
package com.dalvenor.sml.lock

import android.app.Application
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.base.util.ActivityMgr
import app.lock.module.getAllModules
import com.dalvenor.sml.lock.intercept.ShowPassEnterWork
import com.dalvenor.sml.lock.intercept.ViewAppLockingWork
import com.dalvenor.sml.lock.tools.AppManager
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import java.util.concurrent.TimeUnit

class SmartAppLockApplication : Application(), Configuration.Provider {

    // WorkManager is initialised on demand from here (its startup initializer is not in the manifest).
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Before LockSettings is first touched: it reads MmkvCache when it is created.
        MMKV.initialize(this)
        ActivityMgr.init(this)
        // Koin is started only when no instance exists yet, so a second start in the same process
        // cannot fail.
        if (GlobalContext.getOrNull() == null) {
            startKoin {
                androidContext(this@SmartAppLockApplication)
                modules(getAllModules())
            }
        }
        AppManager.init(this)
        val workManager = WorkManager.getInstance(this)
        // KEEP leaves any already-scheduled job under this name alone. Restarting the app
        // therefore does not reset the timer. 15 minutes is WorkManager's minimum repeat interval.
        workManager.enqueueUniquePeriodicWork(
            "ViewAppLockingWork", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<ViewAppLockingWork>(15, TimeUnit.MINUTES).build()
        )
        workManager.enqueueUniqueWork(
            "ShowPassEnterWork", ExistingWorkPolicy.KEEP, OneTimeWorkRequestBuilder<ShowPassEnterWork>().build()
        )
    }

    /**
     * The field is volatile, so a write on one thread is seen on all others. updateState is its
     * only writer.
     */
    companion object {
        // Set when the first activity starts (AppManager).
        @Volatile
        var state: Boolean = true
            private set

        fun updateState(value: Boolean) {
            state = value
        }
    }
}

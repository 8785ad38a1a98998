/*
 * Starts ShowPassEnterService when LockOverlay reports that it is not running: as a foreground
 * service on Android O and newer, and as a plain service before that.
 */
package com.dalvenor.sml.lock.intercept

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.core.util.log.AdLogger
import app.lock.overlay.LockOverlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ViewAppLockingWork(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    private val context: Context = context
    override suspend fun doWork(): Result {
        return withContext(Dispatchers.Main) {
            try {
                // Logs the running check, then repeats it for the decision; an exception from
                // either check or from starting the service yields Result.failure.
                AdLogger.log("Service是否在运行${LockOverlay.isServiceRunning(context,ShowPassEnterService().javaClass.name)}")
                if (!LockOverlay.isServiceRunning(context,ShowPassEnterService().javaClass.name)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(Intent(context, ShowPassEnterService::class.java))
                    } else {
                        context.startService(Intent(context, ShowPassEnterService::class.java))
                    }
                }
                Result.success()
            } catch (throwable: Throwable) {
                Result.failure()
            }
        }
    }
}

/*
 * Polls every half second for the app that most recently came to the foreground. When that app's
 * package is among AppInstallHelper's checked apps, it opens the password entry screen through
 * LockOverlay. doWork promotes the worker to the foreground and loops on isRunning, calling
 * checkTopPackage after each delay. checkTopPackage reads usage events on Lollipop MR1 and newer
 * and uses ActivityManager below that. lastPackage carries state across polls and stops repeated
 * prompts for the same app, while the companion flags lockActive and isSelfApp are shared with
 * other code.
 */
package com.dalvenor.sml.lock.intercept

import android.app.ActivityManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import app.core.util.log.AdLogger
import app.lock.overlay.LockOverlay
import app.lock.install.AppInstallHelper
import app.pager.NotificationHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import java.util.TreeMap

/**
 * Each instance keeps its own lastPackage, but lockActive and isSelfApp live in the companion and
 * are shared by every instance.
 */
class ShowPassEnterWork(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    private val context: Context = context
    /**
     * Delay between checks; at 500 ms, the five-second usage-stats window covers about ten polls.
     */
    private var pollIntervalMs = 500L
    /**
     * Package that last triggered the prompt; empty means the next locked app seen in the
     * foreground may prompt again.
     */
    private var lastPackage: String = ""

    override suspend fun doWork(): Result {

        return withContext(Dispatchers.IO) {
            // The worker runs in the foreground with the notification, created once before polling
            // starts, so the system does not stop it at the execution limit.
            setForeground(ForegroundInfo(100002, NotificationHelper.createNotification(context)))
            try {
                // No shown code sets running to false, so the loop ends only through an exception,
                // including the CancellationException thrown by delay when the work is cancelled,
                // and the catch then returns Result.failure.
                while (isRunning) {
                    withContext(Dispatchers.Default) {
                        delay(pollIntervalMs)
                    }

                    checkTopPackage()
                }

                Result.success()
            } catch (throwable: Throwable) {
                Result.failure()
            }
        }
    }

    private fun checkTopPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val usageStatsManager =
                applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val time = System.currentTimeMillis()
            // These stats are only used below to check that some app recorded usage in the last
            // five seconds; if none did, the event is not acted on.
            val usageStatsQuery = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                time - 1000 * 5,
                time
            )
            val usageEvents = usageStatsManager.queryEvents(time - 1000 * 10, time)
            val usageEvent = UsageEvents.Event()
            // Draining the iterator leaves usageEvent holding the latest event of the ten-second
            // window; with no events it keeps the values of a freshly constructed Event.
            while (usageEvents.hasNextEvent()) {
                usageEvents.getNextEvent(usageEvent)
            }

            if (usageStatsQuery != null) {
                // The map is keyed by lastTimeUsed, so stats with equal timestamps overwrite each
                // other; only its size is used.
                val treeMap = TreeMap<Long, UsageStats>()
                for (usageStats: UsageStats in usageStatsQuery) {
                    treeMap[usageStats.lastTimeUsed] = usageStats
                }
                if (treeMap.size != 0) {

                    val openApp =
                        "当前打开app为${usageEvent.packageName} 状态为${if (usageEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) "resume" else "pause"}"
                    AdLogger.log(openApp, "topPackageName")
                    Log.e("topPackageName", openApp)

                    // Only a move-to-foreground event with a package name can trigger the lock; a
                    // move-to-background event clears lastPackage instead.
                    if (usageEvent.packageName != null && usageEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        // Example: lastPackage is "com.a"; another foreground event for "com.a"
                        // keeps it, so the check below is skipped, while an event for "com.b"
                        // resets it to empty and lets "com.b" be checked.
                        if (lastPackage != usageEvent.packageName) {
                            lastPackage = ""
                        }
                        // Once lockActive is set, it blocks every further prompt; nothing in this
                        // file sets it back to false.
                        if (!lockActive && usageEvent.packageName.isNotEmpty() && lastPackage.isEmpty()) {
                            // Records whether the foreground app is this application itself, for
                            // code that reads isSelfApp.
                            isSelfApp = applicationContext.packageName == usageEvent.packageName
                            val tempSecureList = AppInstallHelper.getCheckedApps()
                            // Any checked app with the same package name counts as a match and
                            // opens the password screen.
                            val checkApp = tempSecureList.filter { it.packageName == usageEvent.packageName }

                            val lockListSize = checkApp.size
                            Log.e("topPackageName","加锁列表数据为$lockListSize")
                            when {
                                lockListSize > 0 -> {
                                    // The flag and lastPackage are set before the overlay opens,
                                    // so the next poll, 500 ms later, skips this app.
                                    lockActive = true
                                    lastPackage = usageEvent.packageName
                                    LockOverlay.showPassEnterActivity(applicationContext)
                                }
                                else -> {
                                    lastPackage = ""
                                }
                            }
                        }
                    } else if (usageEvent.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                        // 比较的是null，此条件总是成立
                        if (null != "com.dalvenor.sml.lock") {
                            lastPackage = ""
                        }
                    }
                }
            }
        } else {
            // On versions older than Lollipop MR1 no usage events are queried, and the foreground
            // name comes from ActivityManager instead.
            val activityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            //在这里通过不同版本的方法来判断当前最上方运行的包名
            val packageManager = applicationContext.packageManager
            val currentPkgName: String? = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                activityManager.getRunningTasks(1)[0].topActivity?.className
            } else {
                val procList = ArrayList<ApplicationInfo>()
                val procInfo = activityManager.runningAppProcesses
                for (processInfo in procInfo) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        val procName = processInfo.processName
                        try {
                            val info = packageManager.getApplicationInfo(
                                procName,
                                0
                            )
                            procList.add(info)
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }
                procList.first().packageName ?: ""
            }

            // This branch applies the same reset-then-check rule on lastPackage as the
            // usage-events branch.
            if (lastPackage != currentPkgName) {
                lastPackage = ""
            }
            if (!lockActive && currentPkgName.toString().isNotEmpty() && lastPackage.isEmpty()) {
                AdLogger.log("当前打开app为$currentPkgName", "topPackageName")

                val tempSecureList = AppInstallHelper.getCheckedApps()
                val checkApp = tempSecureList.filter { it.packageName == currentPkgName }
                when {
                    checkApp.size > 0 -> {
                        lastPackage = currentPkgName.toString()
                        lockActive = true
                        LockOverlay.showPassEnterActivity(applicationContext)
                    }
                    else -> {// 重置last为空，下个循环检测到上锁应用后可以显示解锁页
                        lastPackage = ""
                    }
                }
            }
        }
    }


    /**
     * This state belongs to the class, not to one run, so a later worker instance sees the
     * lockActive value left by an earlier one.
     */
    companion object {
        private var running : Boolean = true
        val isRunning: Boolean get() = running
        var lockActive: Boolean = false
        var isSelfApp: Boolean = false
    }
}

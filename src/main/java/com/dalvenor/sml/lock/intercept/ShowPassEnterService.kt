/*
 * Runs as a service that checks the foreground app every 500 ms on the main looper and opens the
 * lock screen through LockOverlay.showPassEnterActivity when that app is in
 * AppInstallHelper.getCheckedApps. onStartCommand posts message 0, the handler runs checkTopApp
 * and posts it again, and onDestroy clears the queue, which ends the loop. lastPackageName
 * suppresses repeat triggers while one checked app stays in front. The companion holds flags that
 * other code can read or reset. From Android 5.1 the foreground app comes from usage events; on
 * older releases it comes from ActivityManager.
 */
package com.dalvenor.sml.lock.intercept

import android.app.ActivityManager
import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import app.lock.install.AppInstallHelper
import app.pager.NotificationHelper
import app.lock.overlay.LockOverlay
import app.core.util.log.AdLogger
import java.util.TreeMap

/**
 * 返回栈顶部的app名称
 */
class ShowPassEnterService : Service() {
    /**
     * 最近执行的app package
     */
    private var lastPackageName = ""

    // 定义状态管理
    companion object PassEnterState {
        /**
         * Set true when a checked app triggers the lock screen. The pre-5.1 path will not trigger
         * again while it stays true; reset clears it.
         */
        private var lockActive = false // 标记是否有解锁的应用
        /**
         * Written on each new foreground change in the 5.1+ path: true when the foreground package
         * is this app itself.
         */
        private var ownAppForeground = false // 标记是否本应用处于前台
        private var enabled = true // 标记是否开启功能

        fun getLockActive() = lockActive

        fun setOwnAppForeground(foreground: Boolean) {
            ownAppForeground = foreground
        }

        fun setLockActive(active: Boolean) {
            lockActive = active
        }

        /**
         * Restores the idle state: own app marked in front, no active lock, and the overlay
         * flagged as not shown.
         */
        fun reset() {
            setOwnAppForeground(true)
            setLockActive(false)
            LockOverlay.setOverlayShown(false)
        }
    }

    /**
     * 检测间隔 毫秒ms
     */
    private var checkIntervalMs = 500L

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // 按检测间隔循环
            when (msg.what) {
                0 -> {
                    checkTopApp()
                    val message = Message()
                    message.what = 0
                    // Each check schedules the next one, 500 ms later, until onDestroy removes
                    // message 0.
                    sendMessageDelayed(message, checkIntervalMs)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8.0 a started service is expected to call startForeground promptly, and
            // a notification id of 0 is not allowed.
            startForeground(100001,NotificationHelper.createNotification(applicationContext))
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Starts the polling loop described on the handler.
        handler.sendMessage(Message().apply { what = 0 })
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // A null token removes every pending message, which stops the self-rescheduling check.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * 检测当前打开窗口的上一级app
     */
    private fun checkTopApp() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            val usageStatsManager =
                applicationContext.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
            val time = System.currentTimeMillis()
            // The stats for the last 5 s only act as a gate: the event check below runs only when
            // this list is non-null and non-empty.
            val queryUsageStats: MutableList<UsageStats>? = usageStatsManager.queryUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                time - 1000 * 5,
                time
            )
            // The loop walks the events of the last 10 s to the end, so event holds the newest
            // one. With no events, event keeps a null package name, and neither branch below acts.
            val events = usageStatsManager.queryEvents(time - 10000, time)
            val event = UsageEvents.Event()
            // 只保留最后一个事件
            while (events.hasNextEvent()) {
                events.getNextEvent(event)

            }

            if (queryUsageStats != null) {
                // Keyed by lastTimeUsed, so stats with the same timestamp overwrite each other;
                // only the map's size is read afterwards.
                val treeMap = TreeMap<Long, UsageStats>()
                for (usageStats in queryUsageStats) {
                    //保存每一个类的最近使用情况
                    treeMap[usageStats.lastTimeUsed] = usageStats
                }
                //升序，最高是最后一个
                if (treeMap.size != 0) {
                    AdLogger.log(
                        "当前打开app为" + event.packageName + " 状态为" + if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) "resume" else "pause",
                        "topPackageName"
                    )
                    val packageName = event.packageName
                    // Worked case with lastPackageName = A: if A is the newest in front, A stays
                    // stored and nothing happens; if B is in front, the value is cleared and B is
                    // checked; if this app is in front, A stays stored.
                    if (packageName != null && event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        // While the same package stays in front, lastPackageName stays set, so the
                        // overlay does not reopen every 500 ms. Switching to another app clears
                        // it; this app's own events (its lock screen) leave it as it is.
                        if (lastPackageName != packageName && packageName != applicationContext.packageName) {
                            lastPackageName = ""
                        }
                        // 检测当前app是否为检测app
                        if (packageName.isNotEmpty() && lastPackageName.isEmpty()) {
                            // 记录本应用是否处于前台
                            setOwnAppForeground(applicationContext.packageName == packageName)
                            // 过滤出将要检测的app
                            val active = AppInstallHelper.getCheckedApps().filter { t ->
                                t.packageName == packageName
                            }
                            // A match stores the package, so later polls skip it until another
                            // app's foreground or background event clears it.
                            if (active.isNotEmpty()) {
                                setLockActive(true)
                                lastPackageName = packageName
                                LockOverlay.showPassEnterActivity(applicationContext)
                            } else {
                                lastPackageName = ""
                            }
                        }
                    } else if (event.eventType == UsageEvents.Event.MOVE_TO_BACKGROUND && packageName != applicationContext.packageName) {
                        // Another app's move to background clears the remembered package, so
                        // coming back to a checked app triggers the check again.
                        lastPackageName = ""
                        // 解锁页面，锁屏，滑动关闭app
                    }
                }
            }
        } else {
            // 低于 安卓5.1 的检测方法
            val activityManager =
                applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val packageManager = applicationContext.packageManager
            var topPackageName: String? = null
            // Up to 5.0 the top task comes from getRunningTasks(1), and its topActivity class name
            // is used as the name to match.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                // android5.0及以下的系统
                topPackageName =
                    activityManager.getRunningTasks(1)[0].topActivity?.className
            } else {
                val ais: MutableList<ApplicationInfo> = ArrayList()
                for (processInfo in activityManager.runningAppProcesses) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {//前台
                        try {
                            ais.add(packageManager.getApplicationInfo(processInfo.processName, 0))
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                    }
                }

                topPackageName = ais.first().packageName ?: ""
            }
            // Any change of the top app clears the remembered name: going from A to B leaves it
            // empty, so B is checked.
            if (lastPackageName != topPackageName) {
                lastPackageName = ""
            }
            // Unlike the 5.1+ path, this one also requires lockActive to be false, so once an app
            // has triggered, no other app is checked until the flag is cleared.
            if (!lockActive && topPackageName.toString().isNotEmpty() && lastPackageName.isEmpty()) {
                AdLogger.log("当前打开app为" + topPackageName.toString(), "topPackageName")
                val active = AppInstallHelper.getCheckedApps().filter { t ->
                    t.packageName == topPackageName
                }
                if (active.isNotEmpty()) {
                    lastPackageName = topPackageName.toString()
                    setLockActive(true)
                    LockOverlay.showPassEnterActivity(applicationContext)
                } else {
                    lastPackageName = ""
                }
            }
        }
    }
}

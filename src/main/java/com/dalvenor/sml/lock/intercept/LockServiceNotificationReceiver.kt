/*
 * After boot completes, launches a coroutine on the main dispatcher. It rescans installed apps
 * only when the stored list is still empty, then calls LockOverlay.ensureEnterService with the
 * receiver's context.
 */
package com.dalvenor.sml.lock.intercept

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.lock.install.AppInstallHelper
import app.lock.overlay.LockOverlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 手机启动后 重进启动服务
 */
class LockServiceNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_BOOT_COMPLETED -> {
                // The scope is built per broadcast and never kept, so nothing here cancels the
                // launched job.
                CoroutineScope(Dispatchers.Main).launch {
                    // 存储所有已安装应用
                    if (AppInstallHelper.getInstalledAppsList().isEmpty()) AppInstallHelper.scanInstalledApps()
                    // 拉取常驻服务
                    context?.let { LockOverlay.ensureEnterService(it) }
                }
            }
        }
    }

}

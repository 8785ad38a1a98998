/*
 * Reacts to package install and removal broadcasts. For an added package it reads the app's label
 * and icon from PackageManager and, when both are present, fills an InstallAppInfoBean and hands
 * it to AppInstallHelper.requestAddApp. Removal broadcasts take the same branch but never set a
 * label, so they stop at the empty-label filter and nothing else happens.
 */
package com.dalvenor.sml.lock.intercept

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import app.lock.install.AppInstallHelper
import app.core.util.log.AdLogger
import com.dalvenor.sml.lock.local.InstallAppInfoBean

/**
 * app安装 和 解除安装 广播
 */
class AppInstallReceiver : BroadcastReceiver() {

    // 接收返回
    override fun onReceive(context: Context?, intent: Intent?) {
        // The package name comes from the intent's data URI, so a broadcast without data is
        // dropped here.
        if (context == null || intent == null || intent.data == null) {
            return
        }
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED, Intent.ACTION_PACKAGE_REMOVED -> {
                try {
                    // For a package URI the scheme-specific part is the bare package name, e.g.
                    // package:com.example.app gives com.example.app.
                    val packStr = intent.data!!.schemeSpecificPart //APP的包名
                    var appLabel = ""
                    var appIcon: Drawable? = null
                    val pm = context.packageManager
                    if (intent.action == Intent.ACTION_PACKAGE_ADDED) { // 添加package
                        // getApplicationInfo throws NameNotFoundException for an unknown package;
                        // the catch below absorbs it, so nothing is reported.
                        val appInfo =
                            pm.getApplicationInfo(packStr, PackageManager.GET_META_DATA)
                        appLabel = pm.getApplicationLabel(appInfo).toString()
                        val appInfo2 =
                            pm.getApplicationInfo(packStr, 0)
                        appIcon = appInfo2?.loadIcon(pm)
                    }
                    if (appLabel.isEmpty()) { // 不存在包名或应用类名，过滤

                    } else {
                        if (packStr.isNotEmpty() && appIcon != null) {
                            AdLogger.log(
                                "监听到app安装 " + appLabel + " + " + packStr + " + " + appIcon,
                                "InstallApp"
                            )
                            val installAppInfoBean = InstallAppInfoBean()
                            installAppInfoBean.appName = appLabel
                            installAppInfoBean.packageName = packStr
                            installAppInfoBean.appLogo = appIcon
                            // Only additions with a non-empty label and a loaded icon reach this
                            // call.
                            AppInstallHelper.requestAddApp(context, installAppInfoBean)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }
}

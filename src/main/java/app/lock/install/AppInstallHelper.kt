/*
 * Keeps an in-memory list of non-system apps plus a fixed set of protected packages, and works out
 * which of them are locked from a comma-terminated list of unlocked package names saved in
 * LockSettings. scanInstalledApps fills installedApps on an IO coroutine and prunes the saved
 * unlocked list. getCheckedApps and getUncheckedApps then split installedApps by that list, and
 * getCheckedApps also rewrites the saved locked list. requestAddApp and updateUnlockedList change
 * the unlocked list one package at a time, and registerInstallReceiver subscribes to
 * package-change broadcasts.
 */
package app.lock.install

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import app.base.util.ActivityMgr
import app.core.util.log.AdLogger
import app.lock.overlay.LockOverlay
import com.dalvenor.sml.lock.intercept.AppInstallReceiver
import com.dalvenor.sml.lock.local.InstallAppInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppInstallHelper {
//即使是系统应用也会列入应用列表的包名
private val protectedPackages = mutableListOf(
    "com.android.chrome",
    "com.android.settings",
    "com.android.vending",
    "com.google.android.apps.docs",
    "com.google.android.apps.messaging",
    "com.google.android.apps.photos",
    "com.google.android.contacts",
    "com.google.android.gm",
    "com.google.android.youtube",
    "com.google.android.apps.docs.editors.docs",
    "com.google.android.apps.tachyon",
    "com.google.android.apps.nbu.files",
    "com.google.android.keep",
)
/**
 * Shared by every method here and filled only by scanInstalledApps and requestAddApp. The same
 * bean objects are handed out, so checkAppLocked changes made by the getters show up on them.
 */
private val installedApps: MutableList<InstallAppInfoBean> = mutableListOf()

/**
 * Returns at once. The list is cleared and rebuilt later on an IO thread, so readers that run
 * before it finishes see an empty or partial list.
 */
fun scanInstalledApps() {
    CoroutineScope(Dispatchers.IO).launch {
        var packageManager = ActivityMgr.getContext().packageManager
        var installedAppList: List<ApplicationInfo>
        // Both flags also return packages that were uninstalled but kept their data. API 24
        // renamed the flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            installedAppList = packageManager.getInstalledApplications(PackageManager.MATCH_UNINSTALLED_PACKAGES)
        } else {
            installedAppList =
                packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES)
        }
        installedApps.clear()
        installedAppList.forEach {
            // Only non-system apps pass.
            if (it.flags and ApplicationInfo.FLAG_SYSTEM != ApplicationInfo.FLAG_SYSTEM) {
                var appName = it.loadLabel(packageManager).toString()
                var appLogo = it.loadIcon(packageManager)
                var pName = it.packageName
                // Drops entries with an empty label and this app's own package.
                if (appName.isNotEmpty() && null != appLogo && ActivityMgr.getContext().packageName != pName) {
                    // Protected packages are added by the check below, so skipping them here keeps
                    // each of them from being listed twice.
                    if (protectedPackages.contains(pName)) {
                        //这几个谷歌应用在此跳过
                    } else {
                        val appItem = InstallAppInfoBean()
                        appItem.appName = appName
                        appItem.packageName = pName
                        appItem.appLogo = appLogo
                        installedApps.add(appItem)
                    }
                }
            }
            // Runs for every entry whether or not it is a system app, so protected packages are
            // listed even when they are preinstalled. The own-package check does not apply here.
            if (protectedPackages.any({ packageName -> packageName == it.packageName })) {
                var appName = it.loadLabel(packageManager).toString()
                var appLogo = it.loadIcon(packageManager)
                var pName = it.packageName
                if (appName.isNotEmpty() && null != appLogo) {
                    val appItem = InstallAppInfoBean()
                    appItem.appName = appName
                    appItem.packageName = pName
                    appItem.appLogo = appLogo
                    installedApps.add(appItem)
                }
            }
        }
        // Rebuilds unlockedAppList as comma-terminated package names, e.g. "a,b,". With nothing
        // saved (both lists empty), every listed app except the protected ones starts unlocked.
        // Otherwise, saved entries that are no longer installed are dropped.
        var sbStr = StringBuffer()
        installedApps.forEach { appInfo ->
            if (LockSettings.unlockedAppList.length == 0 && LockSettings.lockedAppList.length == 0) {
                if (protectedPackages.any({ it == appInfo.packageName }).not()) {
                    sbStr.append(appInfo.packageName)
                    sbStr.append(",")
                }
            } else {
                // The saved list is split again for each app and kept in installedApps order. For
                // example, with installed a,b and saved "x,a,", the result is "a,".
                var unlockedAppList = LockSettings.unlockedAppList.split(",")
                    .filter { it != "" }
                var result = unlockedAppList.filter {
                    it == appInfo.packageName
                }
                if (result.size > 0) {
                    sbStr.append(appInfo.packageName)
                    sbStr.append(",")
                }
            }
        }
        // Two writes in a row, so the setter persists and notifies twice, the first time with an
        // empty string.
        LockSettings.unlockedAppList = ""
        LockSettings.unlockedAppList = sbStr.toString()
    }
}

/**
 * Every installed app not named in the unlocked list counts as locked. For example, with installed
 * a,b,c and unlocked "b,", it returns a,c with checkAppLocked true and saves lockedAppList as
 * "a,c,".
 */
fun getCheckedApps(): List<InstallAppInfoBean> {
    var list: MutableList<InstallAppInfoBean> = mutableListOf()
    var packageNames = LockSettings.unlockedAppList.split(",")
    var unlockedAppList = packageNames.filter { it != "" }
    // This branch is taken before any scan has filled the list. Its items carry only packageName
    // and checkAppLocked, with no label or icon, and lockedAppList is left as it is.
    if (installedApps.isEmpty()) {
        //应用列表为空时，按保存的加锁列表返回
        var lockAppList =
            LockSettings.lockedAppList.split(",").filter { it != "" }
        lockAppList.forEach {
            val appItem = InstallAppInfoBean()
            appItem.checkAppLocked = true
            appItem.packageName = it
            list.add(appItem)
        }
    } else {
        //重新生成加锁列表
        LockSettings.lockedAppList = ""
        var sbStr = StringBuffer()
        installedApps.forEach { appInfo ->
            var result = unlockedAppList.filter {
                it == appInfo.packageName
            }
            if (result.size == 0) {
                appInfo.checkAppLocked = true
                list.add(appInfo)
                sbStr.append(appInfo.packageName)
                sbStr.append(",")
            }
        }
        LockSettings.lockedAppList = sbStr.toString()
    }
    return list
}

/**
 * Returns the installed apps named in the unlocked list and marks those shared beans unlocked. The
 * result is empty before a scan or when nothing is saved.
 */
fun getUncheckedApps(): List<InstallAppInfoBean> {
    var list: MutableList<InstallAppInfoBean> = mutableListOf()
    if (installedApps.isNotEmpty()) {
        var savedList = LockSettings.unlockedAppList
        var packageNames = savedList.split(",")
        var unlockedAppList = packageNames.filter { it != "" }
        installedApps.forEach { appInfo ->
            if (savedList.length > 0) {
                var result = unlockedAppList.filter {
                    it == appInfo.packageName
                }
                if (result.size > 0) {
                    appInfo.checkAppLocked = false
                    list.add(appInfo)
                }
            }
        }
    }
    return list
}

/**
 * Hands out installedApps itself, not a copy, so later scans and additions show through the
 * returned list.
 */
fun getInstalledAppsList(): List<InstallAppInfoBean>{
    return installedApps
}

/**
 * getCheckedApps runs here for its result and also rewrites lockedAppList. condition counts the
 * locked apps other than installApp, so the overlay appears only when at least one other app is
 * already locked.
 */
fun requestAddApp(context: Context, installApp: InstallAppInfoBean) {
    var checkApps = getCheckedApps().filter( { it.packageName != installApp.packageName })
    val condition = checkApps.size
    AdLogger.log("条件是否满足:" + condition +",开启悬浮窗", "InstallApp")
    if (condition > 0) {
        LockOverlay.showAppInstallOverlay(context, installApp) { positive ->
            if (positive) {
                var result =
                    installedApps.filter { it.packageName == installApp.packageName }
                // A package missing from installedApps is also absent from the unlocked list, so
                // adding it makes getCheckedApps treat it as locked.
                if (result.size == 0) {
                    installedApps.add(installApp)
                } else {
                    // changed defaults to false, so this removes the package from the unlocked
                    // list, which locks it. The callback is ignored.
                    updateUnlockedList(installApp) {
                    }
                }
            }
        }
    }
}

/**
 * The "package" data scheme is needed because these broadcasts carry package: URIs, and a filter
 * without it matches none of them. The receiver is registered on the current activity.
 */
fun registerInstallReceiver() {
    val receiver = AppInstallReceiver()
    val filter = IntentFilter()
    filter.addAction(Intent.ACTION_PACKAGE_ADDED)
    filter.addAction(Intent.ACTION_PACKAGE_REPLACED)
    filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
    filter.addDataScheme("package")
    ActivityMgr.currentActivity.registerReceiver(
        receiver,
        filter
    )
}

/**
 * changed true adds item to the unlocked list and false removes it. callBack(true) runs on a
 * Default-dispatcher thread, and only when the list was rewritten.
 */
fun updateUnlockedList(
    item: InstallAppInfoBean,
    changed: Boolean = false,
    callBack: (result: Boolean) -> Unit
) {
    // Read before the coroutine starts, so the rewrite is based on the value at call time.
    val savedList = LockSettings.unlockedAppList
    CoroutineScope(Dispatchers.Default).launch {
        // Adding (changed) writes even to an empty list; removing from an empty one does nothing.
        if (savedList.length > 0 || changed) {
            var packageNames =
                savedList.split(",").filter { it != "" }
            var sbStr = StringBuffer()
            // Every existing entry other than item is kept in order. For example, removing "a"
            // from "a,b," gives "b,", and adding "a" to "a,b," moves it to the end as "b,a,".
            packageNames.indices.forEach {
                if (changed) {
                    //更新添加的情况
                    if (item.packageName != packageNames.get(it)) {
                        sbStr.append(packageNames.get(it))
                        sbStr.append(",")
                    }
                } else {
                    //删除的情况
                    if (item.packageName != packageNames.get(it)) {
                        sbStr.append(packageNames.get(it))
                        sbStr.append(",")
                    }
                }
            }
            // An added item goes once at the end, e.g. adding "c" to "a,b," gives "a,b,c,".
            if (changed) sbStr.append(item.packageName).append(",")
            LockSettings.unlockedAppList = ""
            LockSettings.unlockedAppList = sbStr.toString()
            callBack(true)
        }
    }
}
}

/*
 * Groups small stateless helpers for the lock feature. They check the usage-stats app-op, map
 * stored security-question keys to localized text, start view animations, find a process name by
 * pid, share text through a chooser and read the app version name. Helpers without a Context
 * argument use ActivityMgr.getContext().
 */
package app.lock.install

import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Process
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.base.util.ActivityMgr
import com.dalvenor.sml.lock.R

object AppUtils {
fun hasUsageStatsPermission(context: Context): Boolean {
    val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    val mode = appOpsManager.checkOpNoThrow(
        AppOpsManager.OPSTR_GET_USAGE_STATS,
        Process.myUid(), context.packageName
    )
    // Only MODE_ALLOWED counts as granted, so MODE_DEFAULT, MODE_IGNORED or any other mode returns
    // false.
    return mode == AppOpsManager.MODE_ALLOWED
}

fun getSecurityQuestionText(context: Context, type: String): String {
    // Any key not listed, including an empty one, falls back to the school-number question text.
    return when (type) {
        "fatherName" -> context.getString(R.string.father_name)
        "yourPetName" -> context.getString(R.string.your_pet_name)
        "luckyNumber" -> context.getString(R.string.lucky_number)
        "personToYou" -> context.getString(R.string.person_to_you)
        "schoolNumber" -> context.getString(R.string.school_number)
        else -> context.getString(R.string.school_number)
    }
}

/**
 * The context defaults to the view's own, and the animation defaults to R.anim.down_to_up.
 */
fun startViewAnimation(
    view: View, context: Context? = view.context, animRes: Int = R.anim.down_to_up
): Animation {
    val animation = AnimationUtils.loadAnimation(
        context, animRes
    )
    view.startAnimation(animation)
    // The started animation is returned so callers can attach listeners to it or cancel it.
    return animation
}

fun Context.getProcessNameByPid(pid: Int): String? {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // A null process list gives null, the same result as when no listed process has the pid.
    val runningApps = manager.runningAppProcesses ?: return null
    for (processInfo in runningApps) {
        if (processInfo.pid == pid) {
            return processInfo.processName
        }
    }
    return null
}

fun shareText(shareStr: String) {
    // An empty string returns early, so no chooser is shown.
    if (shareStr.isEmpty()) {
        return
    }
    val context = ActivityMgr.getContext()
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr)
    // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from an application context
    // rather than from an Activity.
    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val chooserIntent = Intent.createChooser(shareIntent, "Share")
    // This assignment replaces the chooser's flags instead of adding to them.
    chooserIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.applicationContext.startActivity(chooserIntent)
}

//获取App版本名称
fun getAppVersionName(context: Context = ActivityMgr.getContext()): String {
    val packageManager = context.packageManager
    // Stays "1.0.0" when the package lookup throws NameNotFoundException.
    var versionName = "1.0.0"
    try {
        versionName = packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return versionName
}
}

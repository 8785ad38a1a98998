/*
 * Manages one floating system window that asks the user to allow or deny an app install. It also
 * launches the password-entry activity, sends the user home and starts the enter-password service
 * when setup is complete. The private overlayView and overlayShown fields hold the only state.
 * showAppInstallOverlay sets them before adding the window, and every dismiss path clears them.
 * showPassEnterActivity is skipped while the install overlay is up, so the two prompts don't
 * stack.
 */
package app.lock.overlay

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.lock.install.LockSettings
import app.core.util.log.AdLogger
import app.ui.util.DisplayUtil
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.assembly.password.WinEnterPassActivity
import com.dalvenor.sml.lock.intercept.ShowPassEnterService
import com.dalvenor.sml.lock.local.InstallAppInfoBean

object LockOverlay {
/**
 * Holds the currently attached install overlay, and is null once it is dismissed.
 */
private var overlayView: View? = null
/**
 * Guards against adding a second overlay window while one is attached.
 */
private var overlayShown: Boolean = false

private fun createOverlayLayoutParams(): WindowManager.LayoutParams {
    val overlayPanel = WindowManager.LayoutParams()
    // TYPE_APPLICATION_OVERLAY is required from Android O, and TYPE_PHONE is used on older
    // releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        overlayPanel.type =
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    } else {
        overlayPanel.type = WindowManager.LayoutParams.TYPE_PHONE
    }
    overlayPanel.format = PixelFormat.RGBA_8888
    // The window never takes key focus, and touches outside its bounds pass to the windows behind
    // it.
    overlayPanel.flags =
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
    // Width is 90% of the screen, for example 1080 px becomes 972 px, while height wraps the
    // content.
    overlayPanel.width = (DisplayUtil.getScreenWidth() * 0.90).toInt()
    overlayPanel.height = WindowManager.LayoutParams.WRAP_CONTENT
    overlayPanel.x = 0
    overlayPanel.y = 0
    overlayPanel.windowAnimations = R.style.wp_dialog_animation
    return overlayPanel
}

private fun Context.getWindowManager(): WindowManager {
    return this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
}

/**
 * Starts the home screen in a new task, which is needed when the context is not an Activity.
 */
fun goHome(context: Context) {
    val intent = Intent(Intent.ACTION_MAIN).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        addCategory(Intent.CATEGORY_HOME)
    }
    context.startActivity(intent)
}

fun isServiceRunning(context: Context, includeServiceName:String?):Boolean{
    // Null or empty names return false without querying the system.
    if (TextUtils.isEmpty(includeServiceName)){
        return false
    }
    val activityManager: ActivityManager =
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Only up to 1000 running services are examined, and each is matched by exact class name.
    val runningList = activityManager.getRunningServices(1000)
    // The size check makes the do-while safe, because its body runs before the condition is
    // tested.
    if (runningList.size > 0)
    {
        var index = 0
        val size: Int = runningList.size
        do
        {
            val runningServiceInfo: ActivityManager.RunningServiceInfo = runningList.get(index)
            val className: String = runningServiceInfo.service.className
            if (className == includeServiceName)
            {
                return true
            }
            ++index
        } while (index < size)
    }
    return false
}

fun showAppInstallOverlay(
    context: Context, appInsBean: InstallAppInfoBean, callBack: (Boolean) -> Unit
) {
    // A second call while the overlay is attached is ignored, and its callback is never invoked.
    if (overlayShown){
        return
    }
    val windowMgr = context.getWindowManager()
    val wmParams: WindowManager.LayoutParams = createOverlayLayoutParams()
    val view = LayoutInflater.from(context).inflate(R.layout.window_app_install, null, false)
    view.findViewById<ImageView>(R.id.app_logo).setImageDrawable(appInsBean.appLogo)
    view.findViewById<TextView>(R.id.app_name).setText(appInsBean.appName)
    view.findViewById<TextView>(R.id.choose_tip).setText(
        context.resources.getString(
            R.string.upload_sure_install, appInsBean.appName
        )
    )
    // The arrow dismisses the overlay without invoking the callback.
    view.findViewById<ImageView>(R.id.arrow).setOnClickListener {
        windowMgr.removeView(view)
        setOverlayShown(false)
        overlayView = null
    }
    // Deny and allow report the choice first, then remove the window and reset the shared state.
    view.findViewById<TextView>(R.id.action_deny).setOnClickListener {
        callBack.invoke(false)
        windowMgr.removeView(view)
        setOverlayShown(false)
        overlayView = null
    }
    view.findViewById<TextView>(R.id.action_allow).setOnClickListener {
        callBack.invoke(true)
        windowMgr.removeView(view)
        setOverlayShown(false)
        overlayView = null
    }
    // State is set before addView, so a repeated call during the add is already blocked.
    overlayShown = true
    overlayView = view
    windowMgr.addView(view, wmParams)
}

/**
 * The parameter shadows the field, so the property reference is what writes the private field.
 */
fun setOverlayShown(overlayShown: Boolean) {
    ::overlayShown.set(overlayShown)
}

fun showPassEnterActivity(context: Context){
    // The activity is not started while the install overlay is showing.
    if (overlayShown){
        return
    }
    val intent = Intent(context, WinEnterPassActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent)
}

fun ensureEnterService(context: Context){
    // The service is started only when all four setup flags in LockSettings are true.
    if (LockSettings.appFirstOpenApp && LockSettings.passwordSet &&
        LockSettings.secretProtectionSet && LockSettings.permissionsSet) {
        AdLogger.log("${isServiceRunning(context, ShowPassEnterService()::class.java.name)}")
        if (!isServiceRunning(context, ShowPassEnterService()::class.java.name)) {
            // From Android O a background start must use startForegroundService, and the service
            // then has to call startForeground promptly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(
                    Intent(
                        context,
                        ShowPassEnterService::class.java
                    )
                )
            } else {
                context.startService(
                    Intent(
                        context,
                        ShowPassEnterService::class.java
                    )
                )
            }
        }
    }else{
        AdLogger.log("")
    }
}
}

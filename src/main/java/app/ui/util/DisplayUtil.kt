package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.WeakHashMap

/**
 * Screen size, debounced clicks, vibration and soft keyboard helpers.
 */
object DisplayUtil {

    /** Clicks on the same view closer together than this are dropped. */
    private const val CLICK_INTERVAL_MS = 500L

    /** Time of the last accepted click per view; a view seen for the first time always passes. */
    private val lastClickTimes = WeakHashMap<View, Long>()

    /**
     * Width in pixels. Without a context (e.g. in field initialisers before attach) the system
     * display metrics are used.
     */
    fun getScreenWidth(context: Context? = null): Int =
        (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels

    /**
     * Runs callback unless the same view was clicked less than 500 ms ago.
     */
    fun throttleClick(view: View, callback: () -> Unit) {
        // Monotonic: a wall-clock change cannot open or stretch the window.
        val now = SystemClock.uptimeMillis()
        val last = lastClickTimes[view]
        if (last != null && now - last in 0 until CLICK_INTERVAL_MS) {
            return
        }
        lastClickTimes[view] = now
        callback()
    }

    @JvmName("throttleClickExt")
    fun View.throttleClick(callback: () -> Unit) {
        throttleClick(this, callback)
    }

    /** Screen metrics need no set-up; kept as the hook the home screen calls. */
    fun setup(activity: Activity) {
    }

    fun vibrate(context: Context, millis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(millis)
        }
    }

    fun showKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            ?: return
        val view = activity.currentFocus ?: activity.window.decorView
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

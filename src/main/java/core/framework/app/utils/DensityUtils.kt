/*
 * Converts dp and px by the system density, rounding half up: 10 dp at 2.625 gives 26 px.
 */
package core.framework.app.utils

import android.content.res.Resources

object DensityUtils {

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    fun dpToPx(dp: Float): Int = (dp * density + 0.5f).toInt()

    fun pxToDp(px: Int): Int = (px / density + 0.5f).toInt()
}

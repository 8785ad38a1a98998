package pattern.util

import android.content.Context

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import kotlin.jvm.JvmStatic

class ResourceUtils {
    companion object {
        /**
         * A compat utility method to respect the theme when requesting a color.
         *
         * @param context Android context
         * @param colorRes Color resource to get color from
         * @return Color integer
         */
        @JvmStatic
        fun getColorCompat(context : Context, @ColorRes colorRes : Int) : Int {
            return ContextCompat.getColor(context, colorRes)
        }

        /**
         * Returns the value of a dimension resource.
         *
         * @param context Android context
         * @param dimenRes Dimension resource to get the size from
         * @return Pixel size
         */
        @JvmStatic
        fun getDimensionCompat(context : Context, @DimenRes dimenRes : Int) : Float {
            return context.resources.getDimension(dimenRes)
        }
    }
}

/*
 * Converts a drawn pattern into a string of dot indices and back, numbering each dot as row *
 * dotCount + column.
 */
package pattern.util

import com.dalvenor.patternlockview.PatternLockView
import kotlin.jvm.JvmStatic

class PatternCodec {

    companion object {

        @JvmStatic
        fun toPatternString(
            patternLockView : PatternLockView,
            pattern : List<PatternLockView.Dot>
        ) : String {
            val length = pattern.size
            val sb = StringBuilder()
            if (length > 0) {

                for (index in pattern.indices) {
                    val dot = pattern[index]
                    // For example, with dotCount 3 the dot at row 1, column 2 becomes index 5.
                    val dotIndex = dot.row * patternLockView.dotCount + dot.column
                    sb.append(dotIndex)
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun parsePattern(patternLockView : PatternLockView, string : String) : List<PatternLockView.Dot> {
            val result = ArrayList<PatternLockView.Dot>()
            for (ch in string) {
                // Each character is read as one index. With dotCount 3, '5' gives row 1 (5 / 3)
                // and column 2 (5 % 3).
                val dotIndex = Character.getNumericValue(ch)
                val dot = PatternLockView.Dot.of(
                    dotIndex / patternLockView.dotCount,
                    dotIndex % patternLockView.dotCount
                )
                    ?: continue
                result.add(dot)
            }
            return result
        }
    }
}

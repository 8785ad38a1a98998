/*
 * Writes debug-level log messages, under the tag AdLogger unless another tag is given.
 */
package app.core.util.log

import android.util.Log

object AdLogger {
    fun log(message: String, tag: String = "AdLogger") {
        Log.d(tag, message)
    }
}

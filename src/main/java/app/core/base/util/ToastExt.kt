/*
 * Shows the string as a short toast, by default on ActivityMgr's current context.
 */
package app.core.base.util

import android.content.Context
import android.widget.Toast
import app.base.util.ActivityMgr

fun String.toast(context: Context = ActivityMgr.getContext()) {
    Toast.makeText(context, this, Toast.LENGTH_SHORT).show()
}

package core.ui

import android.view.View

/**
 * Click target handed to bindings; onLoaded is the hook screens run once their view is set up.
 */
interface ClickAction {
    fun onClick(view: View?)

    fun onLoaded(visible: Boolean) {}
}

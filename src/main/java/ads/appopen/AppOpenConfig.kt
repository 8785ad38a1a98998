/*
 * Collects the shown, dismissed and failed handlers for one ad through a builder lambda that runs
 * on a fresh Callbacks object.
 */
package ads.appopen

class AppOpenConfig {
    lateinit var callbacks: Callbacks

    fun configure(call: Callbacks.() -> Unit) {
        val callbacks = Callbacks()
        callbacks.call()
        // callbacks is lateinit, so reading it before configure has run throws.
        this.callbacks = callbacks
    }

    inner class Callbacks {
        var onShown : ((Boolean) -> Unit)? = null
        var onDismissed : ((Boolean) -> Unit)? = null
        var onFailed : ((Boolean) -> Unit)? = null

        fun onAdDismissed(action: (Boolean) -> Unit) {
            onDismissed = action
        }

        fun onAdFailed(action: (Boolean) -> Unit) {
            onFailed = action
        }

        fun onAdShown(action: (Boolean) -> Unit) {
            onShown = action
        }
    }
}

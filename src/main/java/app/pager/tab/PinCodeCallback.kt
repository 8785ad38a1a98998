package app.pager.tab

import com.dalvenor.sml.lock.tools.weight.PinCodePassView

/**
 * onPinEntered hands back the PinCodePassView that raised it.
 */
interface PinCodeCallback {
    fun onPinEntered(pinCodePassView: PinCodePassView)
    fun onPinCancelled()
}

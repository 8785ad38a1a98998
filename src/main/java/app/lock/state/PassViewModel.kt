/*
 * Holds three lock-type flags, each created with value(false), which PassChoiceDialog switches so
 * one is on.
 */
package app.lock.state

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import app.ui.util.value

class PassViewModel: BaseViewModel() {
    val pinEnabled = MutableLiveData<Boolean>().value(false)
    val knockCodeEnabled = MutableLiveData<Boolean>().value(false)
    val patternEnabled = MutableLiveData<Boolean>().value(false)
}

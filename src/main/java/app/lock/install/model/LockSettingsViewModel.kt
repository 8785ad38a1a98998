/*
 * Exposes three lock settings as LiveData, each started through the value helper: false for
 * enabled, 1500 for delay and 0 for timeout.
 */
package app.lock.install.model

import androidx.lifecycle.MutableLiveData
import app.ui.util.value
import base.viewmodel.BaseViewModel

class LockSettingsViewModel() : BaseViewModel() {

    val enabled = MutableLiveData<Boolean>().value(false)
    val delay = MutableLiveData<Int>().value(1500)
    val timeout = MutableLiveData<Int>().value(0)

}

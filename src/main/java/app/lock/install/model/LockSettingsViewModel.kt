package app.lock.install.model

import androidx.lifecycle.MutableLiveData
import base.util.withValue
import base.viewmodel.BaseViewModel

class LockSettingsViewModel() : BaseViewModel() {

    /**
     * Starts disabled, with delay 1500 and timeout 0 until changed.
     */
    val enabled = MutableLiveData<Boolean>().withValue(false)
    val delay = MutableLiveData<Int>().withValue(1500)
    val timeout = MutableLiveData<Int>().withValue(0)

}

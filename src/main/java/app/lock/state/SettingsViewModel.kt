/*
 * Holds a lock flag created false and the password type read from LockSettings.passwordType once,
 * at construction.
 */
package app.lock.state

import androidx.lifecycle.MutableLiveData
import app.lock.install.LockSettings
import base.viewmodel.BaseViewModel
import app.ui.util.value

class SettingsViewModel: BaseViewModel() {
    var lockEnabled = MutableLiveData<Boolean>().value(false)
    var savedPassType = MutableLiveData<String>().value(LockSettings.passwordType)
}

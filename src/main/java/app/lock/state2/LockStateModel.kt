/*
 * Holds two Boolean LiveData flags, enabledFlag and pendingFlag, for observers to watch. Both are
 * built through the value(false) helper.
 */
package app.lock.state2

import androidx.lifecycle.MutableLiveData
import app.ui.util.value
import base.viewmodel.BaseViewModel

class LockStateModel : BaseViewModel() {

    val enabledFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>().value(false)

    val pendingFlag: MutableLiveData<Boolean> = MutableLiveData<Boolean>().value(false)

}

package app.lock.state2

import androidx.lifecycle.MutableLiveData
import app.base.util.LiveDataUtils
import app.base.viewmodel.BaseViewModel

class LockStateModel : BaseViewModel() {

    val enabledFlag: MutableLiveData<Boolean> = LiveDataUtils.initValue(MutableLiveData(), false)

    val pendingFlag: MutableLiveData<Boolean> = LiveDataUtils.initValue(MutableLiveData(), false)

}

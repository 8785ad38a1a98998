/*
 * Holds one integer counter in LiveData, created with value(0).
 */
package app.lock.state

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import app.ui.util.value

class NumberViewModel: BaseViewModel() {
    val counter: MutableLiveData<Int> = MutableLiveData<Int>().value(0)
}

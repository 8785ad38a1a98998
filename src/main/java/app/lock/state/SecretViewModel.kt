/*
 * Holds five flags for the PetNameDialog options; yourPetName starts true and the rest false,
 * matching that dialog's default answer.
 */
package app.lock.state

import androidx.lifecycle.MutableLiveData
import base.viewmodel.BaseViewModel
import app.ui.util.value

class SecretViewModel: BaseViewModel() {
    val yourPetName = MutableLiveData<Boolean>().value(true)
    val personToYou = MutableLiveData<Boolean>().value(false)
    val schoolNumber = MutableLiveData<Boolean>().value(false)
    val luckyNumber = MutableLiveData<Boolean>().value(false)
    val fatherName = MutableLiveData<Boolean>().value(false)
}

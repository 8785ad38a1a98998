package app.ui.util

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * Sets the initial value and returns the same LiveData, e.g. `MutableLiveData<Int>().value(0)`.
 * Off the main thread the value is posted instead (setValue would throw there).
 */
fun <T> MutableLiveData<T>.value(v: T): MutableLiveData<T> = apply {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        value = v
    } else {
        postValue(v)
    }
}

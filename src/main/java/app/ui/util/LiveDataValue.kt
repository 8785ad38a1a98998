package app.ui.util

import androidx.lifecycle.MutableLiveData

/**
 * Sets the initial value and returns the same LiveData, e.g. `MutableLiveData<Int>().value(0)`.
 * Main thread only, like setValue.
 */
fun <T> MutableLiveData<T>.value(v: T): MutableLiveData<T> = apply { value = v }

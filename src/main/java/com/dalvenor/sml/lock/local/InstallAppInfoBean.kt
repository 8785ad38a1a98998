/*
 * Holds one installed app's name, icon, package name and lock flag; setting the lock flag notifies
 * data binding observers, so views bound to it update.
 */
package com.dalvenor.sml.lock.local

import android.graphics.drawable.Drawable
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable

class InstallAppInfoBean : BaseObservable(), Serializable {
    var appName: String = ""

    var appLogo: Drawable? = null

    var packageName: String = ""

    @get:Bindable
    @set:Bindable
    var checkAppLocked = false
        set(checkAppLocked) {
            field = checkAppLocked
            // Data binding id of the checkAppLocked property
            notifyPropertyChanged(4)
        }
}

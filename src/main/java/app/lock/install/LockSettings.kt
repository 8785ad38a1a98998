/*
 * Holds app-lock settings in one shared object. Each property loads its initial value from
 * MmkvCache when the object is first used and falls back to the default when the stored value is
 * null. Each setter updates the field, writes the new value back under the same key and, for
 * bindable properties, tells data binding that the property changed. The stored keys do not always
 * match the property names, and they must stay as they are for saved values to be read back.
 */
package app.lock.install

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import app.storage.MmkvCache
import java.io.Serializable

//持久化的设置，读取后缓存在内存中；notifyPropertyChanged 的参数为生成的 BR 属性 id
object LockSettings : BaseObservable(), Serializable {
    @get:Bindable
    var firstInitAd: Boolean = MmkvCache.instance.get<Boolean>("firstInitAd", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("firstInitAd", value)
            notifyPropertyChanged(7)
        }

    @get:Bindable
    var firstGoApp: Boolean = MmkvCache.instance.get<Boolean>("firstGoApp", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("firstGoApp", value)
            notifyPropertyChanged(6)
        }

    /**
     * The key is spelled differently from the property name. Renaming the key would drop values
     * already saved under it.
     */
    @get:Bindable
    var appFirstOpenApp: Boolean = MmkvCache.instance.get<Boolean>("appFirsOpenApp", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("appFirsOpenApp", value)
            notifyPropertyChanged(1)
        }

    /**
     * The key differs from the property name and must stay unchanged for existing values to load.
     */
    @get:Bindable
    var splashStarUiChanged: Boolean = MmkvCache.instance.get<Boolean>("changeSplasStarUi", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("changeSplasStarUi", value)
            notifyPropertyChanged(3)
        }

    @get:Bindable
    var passwordSet: Boolean = MmkvCache.instance.get<Boolean>("setPassword", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("setPassword", value)
            notifyPropertyChanged(18)
        }

    @get:Bindable
    var secretProtectionSet: Boolean = MmkvCache.instance.get<Boolean>("setSecretProtection", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("setSecretProtection", value)
            notifyPropertyChanged(20)
        }

    @get:Bindable
    var permissionsSet: Boolean = MmkvCache.instance.get<Boolean>("setPermissions", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("setPermissions", value)
            notifyPropertyChanged(19)
        }

    /**
     * Not bindable and sends no change notification, so bound views do not refresh when it
     * changes.
     */
    var showAttention: Boolean = MmkvCache.instance.get<Boolean>("checkShowAttention", false) ?: false
        set(value) {
            field = value
            MmkvCache.instance.put("checkShowAttention", value)
        }

    /**
     * Defaults to "pinPass" when nothing is saved.
     */
    @get:Bindable
    var passwordType: String = MmkvCache.instance.get<String>("passWordType", "pinPass") ?: "pinPass"
        set(value) {
            field = value
            MmkvCache.instance.put("passWordType", value)
            notifyPropertyChanged(14)
        }

    @get:Bindable
    var smartLookPassword: String = MmkvCache.instance.get<String>("smartLookPassWord", "") ?: ""
        set(value) {
            field = value
            MmkvCache.instance.put("smartLookPassWord", value)
            notifyPropertyChanged(21)
        }

    /**
     * Defaults to "schoolNumber" when nothing is saved.
     */
    @get:Bindable
    var secretProtectionType: String =
        MmkvCache.instance.get<String>("secretProtectionType", "schoolNumber") ?: "schoolNumber"
        set(value) {
            field = value
            MmkvCache.instance.put("secretProtectionType", value)
            notifyPropertyChanged(17)
        }

    @get:Bindable
    var secretProtectionAnswer: String = MmkvCache.instance.get<String>("secretProtectionAnswer", "") ?: ""
        set(value) {
            field = value
            MmkvCache.instance.put("secretProtectionAnswer", value)
            notifyPropertyChanged(16)
        }

    /**
     * Comma-terminated package names such as "a,b,". Empty together with lockedAppList means
     * nothing has been saved, and the first scan treats that case specially. Each write persists
     * at once.
     */
    @get:Bindable
    var unlockedAppList: String = MmkvCache.instance.get<String>("unLockedAppListString", "") ?: ""
        set(value) {
            field = value
            MmkvCache.instance.put("unLockedAppListString", value)
            notifyPropertyChanged(22)
        }

    /**
     * Same format as unlockedAppList. getCheckedApps rebuilds it from installedApps, and it is
     * read back only when that list is empty.
     */
    @get:Bindable
    var lockedAppList: String = MmkvCache.instance.get<String>("lockedAppListString", "") ?: ""
        set(value) {
            field = value
            MmkvCache.instance.put("lockedAppListString", value)
            notifyPropertyChanged(13)
        }
}

/*
 * Holds the unchecked apps from AppInstallHelper, split into the shown list apps and the full list
 * allApps. loadInstalledApps clears and refills both in a launched coroutine. filter always copies
 * from allApps into apps, either every app or those whose lowercased name contains the lowercased
 * query.
 */
package app.lock.install.model

import androidx.databinding.ObservableArrayList
import app.lock.install.AppInstallHelper
import base.viewmodel.BaseViewModel
import com.dalvenor.sml.lock.local.InstallAppInfoBean
import java.util.Locale

class InstallAppSearchViewModel() : BaseViewModel() {

    val apps = ObservableArrayList<InstallAppInfoBean>()

    // Unfiltered copy, used to restore the list when the search is cleared
    private val allApps = ObservableArrayList<InstallAppInfoBean>()

    fun filter(searchStr: String) {
        if (searchStr.isNotEmpty()) {
            val newList = ArrayList<InstallAppInfoBean>()
            val query = searchStr.lowercase(Locale.getDefault())
            // With the query "ma", "Maps" and "Gmail" both match.
            allApps.forEach {
                // Name and query are both lowercased with the default locale.
                if (query == it.appName.lowercase(Locale.getDefault()) || it.appName.lowercase(Locale.getDefault()).contains(query)) {
                    newList.add(it)
                }
            }
            apps.clear()
            newList.forEach { apps.add(it) }
        } else {
            apps.clear()
            allApps.forEach { apps.add(it) }
        }
    }

    fun loadInstalledApps() {
        launch {
            // Clearing before refilling keeps repeated loads from stacking duplicates.
            apps.clear()
            allApps.clear()
            for (app in AppInstallHelper.getUncheckedApps()) {
                apps.add(app)
                allApps.add(app)
            }
        }

    }

}

/*
 * Lists installed apps from InstallAppListViewModel, narrows them as the user types in the search
 * box, and lets a row's re_start button hand an app to AppInstallHelper. The adapter is built on
 * the view model's apps list, the same list that the re_start handler removes from. The list is
 * reloaded when the fragment becomes visible, on load, and after each update.
 */
package app.lock.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AppListBinding
import app.lock.install.model.InstallAppListViewModel
import app.lock.install.AppInstallHelper
import app.ui.adapter.BindingListAdapter
import app.ui.adapter.ItemClickListener
import app.ui.base.BaseBindingFragment
import app.ui.util.DisplayUtil
import app.ui.util.DisplayUtil.throttleClick
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.local.InstallAppInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppListFragment : BaseBindingFragment<AppListBinding>(), ItemClickListener<InstallAppInfoBean> ,
    TextWatcher {

    private val mViewModel by viewModel<InstallAppListViewModel>()

    /**
     * Created on first access in initData; it needs the fragment attached because it calls
     * requireContext.
     */
    private val mAdapter: BindingListAdapter<InstallAppInfoBean> by lazy {
        BindingListAdapter<InstallAppInfoBean>(requireContext(), R.layout.item_app_list, mViewModel.apps).apply {
            setOnItemClickListener(this@AppListFragment)
        }
    }

    override val layoutId = R.layout.fragment_app_list

    override fun initData() {
        bindingView.lifecycleOwner = this@AppListFragment
        bindingView.viewModel = mViewModel
        bindingView.etSearch.addTextChangedListener(this@AppListFragment)
        bindingView.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        bindingView.recyclerView.adapter = mAdapter
    }

    /**
     * This method and onLoaded both reload the app list, so a load can run more than once when
     * both fire.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) mViewModel.loadInstalledApps()
    }

    override fun onLoaded(first: Boolean) {
        mViewModel.loadInstalledApps()
    }

    override fun onItemClick(v: View?, item: InstallAppInfoBean) {
        v?.throttleClick {
            when (v.id) {
                // Runs in the view model's scope on the main thread. After a 500 ms pause it
                // removes the row and clears the search box, which runs onTextChanged with an
                // empty query and hides the keyboard. It then updates the unlocked list, passing a
                // reload of the list as the callback.
                R.id.re_start -> mViewModel.launch {
                    withContext(Dispatchers.Main) {
                        delay(500)
                        mViewModel.apps.remove(item)
                        bindingView.etSearch.setText("")
                        AppInstallHelper.updateUnlockedList(item, true)
                        {
                            mViewModel.loadInstalledApps()
                        }
                    }
                }
            }
        }
    }

    /**
     * Filters on every change; an empty query also hides the keyboard and takes focus from the
     * search box.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mViewModel.filter(s.toString())
        if (s.toString().isEmpty()) {
            requireActivity().run {
                DisplayUtil.hideKeyboard(this)
                bindingView.etSearch.clearFocus()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }
}

/*
 * Shows a searchable list of the apps that AppInstallHelper reports as unchecked, and takes an app
 * out of that list when its install control is tapped. initData binds the layout and RecyclerView
 * to InstallAppSearchViewModel, whose apps list the adapter is built on. The list is loaded when
 * the fragment loads and again each time it becomes visible. Each keystroke calls filter. A click
 * waits on the main thread, removes the item, clears the search and hands the item to
 * AppInstallHelper, which triggers a reload through its callback.
 */
package app.lock.home

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentAppInstallSearchBinding
import app.lock.install.AppInstallHelper
import app.lock.install.model.InstallAppSearchViewModel
import app.ui.adapter.BindingListAdapter
import app.ui.adapter.ItemClickListener
import app.ui.base.BaseBindingFragment
import app.ui.util.DisplayUtil
import com.dalvenor.sml.lock.R
import com.dalvenor.sml.lock.local.InstallAppInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallAppFragment : BaseBindingFragment<FragmentAppInstallSearchBinding>(), ItemClickListener<InstallAppInfoBean>, TextWatcher {

    private val viewModel by viewModel<InstallAppSearchViewModel>()
    /**
     * Built lazily because requireContext() only works once the fragment is attached. The adapter
     * receives viewModel.apps itself, the same list that filter and loadInstalledApps rewrite.
     */
    private val adapter by lazy { BindingListAdapter(requireContext(), R.layout.item_app_install_search, viewModel.apps).also { it.setOnItemClickListener(this) } }

    override val layoutId = R.layout.fragment_app_install_search

    override fun initData() {
        // Without a lifecycle owner, LiveData expressions in the bound layout would not update.
        bindingView.lifecycleOwner = this
        bindingView.viewModel = viewModel
        bindingView.searchInput.addTextChangedListener(this)
        bindingView.recyclerView
            .apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@InstallAppFragment.adapter
            }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            viewModel.loadInstalledApps()
        }
    }

    override fun onLoaded(isVisible: Boolean) {
        viewModel.loadInstalledApps()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        viewModel.filter(s.toString())
        // An empty query, whether typed or set by the click handler, makes filter restore the full
        // list and also hides the keyboard.
        if (s.toString().isEmpty()) {
            DisplayUtil.hideKeyboard(requireActivity())
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onItemClick(view: View?, item: InstallAppInfoBean) {
        if (view != null) {
            DisplayUtil.throttleClick(view) {
                when (view.id) {
                    R.id.app_install -> {
                        viewModel.launch {
                            withContext(Dispatchers.Main) {
                                // Short pause before the item leaves the list
                                delay(500)
                                viewModel.apps.remove(item)
                                // Setting empty text fires onTextChanged, so the search is reset
                                // through filter("") rather than directly.
                                bindingView.searchInput.setText("")
                                // The reload runs only when the helper calls back, and it replaces
                                // both lists with freshly fetched unchecked apps.
                                AppInstallHelper.updateUnlockedList(item) { viewModel.loadInstalledApps() }
                            }
                        }
                    }
                }
            }
        }
    }
}

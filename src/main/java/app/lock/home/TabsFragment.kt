/*
 * Hosts a two-page ViewPager with a tab strip: InstallAppFragment sits under the unlocker label
 * and AppListFragment under the applocker label, paired by index across the fragments and titles
 * lists. initData styles the TabLayout and links it to the pager. It then sets a TabPagerAdapter
 * that builds the pages through the child fragment manager.
 */
package app.lock.home

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.binding.TabsBinding
import app.lock.install.model.InstallBaseViewModel
import app.pager.tab.TabPagerAdapter
import app.ui.base.BaseBindingFragment
import app.base.util.ActivityMgr
import app.ui.util.DisplayUtil.throttleClick
import com.google.android.material.tabs.TabLayout
import com.dalvenor.sml.lock.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TabsFragment : BaseBindingFragment<TabsBinding>(), ViewPager.OnPageChangeListener {
    /**
     * Read from the application context when the fragment is constructed. Position 0 labels the
     * first page and position 1 the second, so this order must match the fragments list.
     */
    private val titles = mutableListOf(
        ActivityMgr.getContext().resources.getString(R.string.label_unlocker),
        ActivityMgr.getContext().resources.getString(R.string.label_applocker)
    )
    private val fragments = mutableListOf<Fragment>(
        InstallAppFragment(),
        AppListFragment()
    )

    private val mViewModel by viewModel<InstallBaseViewModel>()

    override val layoutId = R.layout.fragment_tabs

    override fun initData() {
        bindingView.lifecycleOwner = this
        bindingView.viewModel = mViewModel
        bindingView.click = this
        val adapter = TabPagerAdapter(fragments, titles, childFragmentManager)
        val tabLayout = bindingView.tab
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The first colour is for unselected tabs and the second for the selected tab.
        tabLayout.setTabTextColors(
            ContextCompat.getColor(requireContext(), R.color.white),
            ContextCompat.getColor(requireContext(), R.color.mui_musk)
        )
        tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.mui_meteor
            )
        )
        ViewCompat.setElevation(tabLayout, 10f)
        // Linked before the adapter is set; TabLayout follows adapter changes on the pager, so the
        // tabs appear once the adapter is assigned.
        tabLayout.setupWithViewPager(bindingView.view)
        // ViewPager raises limits below 1 to 1, so with two pages the other page stays created
        // alongside the current one.
        bindingView.view.offscreenPageLimit = 0
        bindingView.view.addOnPageChangeListener(this)
        bindingView.view.adapter = adapter
    }

    override fun onLoaded(first: Boolean) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onClick(v: View?) {
        v?.throttleClick {
            when (v.id) {

            }
        }
    }
}

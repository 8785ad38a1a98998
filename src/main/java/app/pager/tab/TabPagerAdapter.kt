package app.pager.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class TabPagerAdapter(
    private val tabFragments: List<Fragment>,
    private val tabIndicators: List<String>,
    fm: FragmentManager,
) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        return tabFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabIndicators[position]
    }

    /**
     * The count comes from the titles, so tabFragments needs at least as many entries, or getItem
     * goes out of range.
     */
    override fun getCount(): Int {
        return tabIndicators.size
    }
}

package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class FragmentListAdapter(manager: FragmentManager, private val mFragmentList: List<Fragment>) : FragmentPagerAdapter(manager) {

    /**
     * Returns the same instance on each call; position must be below the list size.
     */
    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }
}

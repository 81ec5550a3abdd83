/*
 * Pager adapter backed by a list that addFragment fills. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page being shown gets resumed.
 */
package app.ui.nav

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * base Fragment TabAdapter
 */
class FragmentTabAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * The position must lie in 0 until getCount(). The same stored instance is returned each time.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments += fragment
    }
}

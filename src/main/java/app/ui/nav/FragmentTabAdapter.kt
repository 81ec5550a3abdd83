package app.ui.nav

import androidx.fragment.app.Fragment
import p.p.b.a0_2
import p.p.b.h0

/**
 * base Fragment TabAdapter
 */
class FragmentTabAdapter(supportFragmentManager: a0_2) : h0(supportFragmentManager, 1) {

    /**
     * Tab positions follow addFragment order; nothing is ever removed.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun c(): Int {
        return fragments.size
    }

    /**
     * A position outside 0 until size throws IndexOutOfBoundsException.
     */
    override fun l(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments += fragment
    }
}

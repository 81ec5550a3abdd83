/*
 * Selects a tab by setting the given id on the fragment's bottom navigation.
 */
package app.ui.home

import com.miravio.darukhane.ui.screen.home.HomeFragment

class HomeTabSelector(
    private val fragment: HomeFragment
) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        fragment.mBottomNavigationView.selectedItemId = tab
    }
}

/*
 * Creates a new tab stack with the map tab as its root and first entry.
 */
package app.ui.home

import com.miravio.darukhane.R

object MapTabFactory : () -> HomeTabStack {
    override fun invoke() = HomeTabStack(R.id.home_tab_map)
}

/*
 * Scrolls the intro fragment's pager smoothly to the given page, which must be an Int.
 */
package app.intro

import com.miravio.darukhane.ui.screen.intro.IntroFragment

class IntroPageSelector(private val fragment: IntroFragment) : (Any) -> Unit {

    override fun invoke(page: Any) {
        with(fragment.mViewPager) {
            this.setCurrentItem((page as Int), true)
        }
    }

}

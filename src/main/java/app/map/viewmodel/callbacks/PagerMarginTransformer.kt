/*
 * Page transformer for a ViewPager2 that gives each page equal margins on both sides along the
 * paging axis and shifts it toward the current page in proportion to its position. The shift is
 * mirrored for right-to-left layouts in horizontal mode.
 */
package app.map.viewmodel.callbacks

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

internal class PagerMarginTransformer(
    private val offset: Int,
    private val margin: Int
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val parent = page.parent
        val viewPager = parent.parent
        // The page's parent must be the pager's internal RecyclerView, and that view's parent the
        // ViewPager2 itself.
        if (parent !is RecyclerView || viewPager !is ViewPager2) {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }

        val valueOfSide = offset + margin
        // Example: offset 10 and margin 6 give side margins of 16 and a factor of -26, so the page
        // at position 1 moves 26 pixels back and position 0 stays in place.
        val valueOfCenter = -((2 * offset) + margin)
        val translation = position * valueOfCenter

        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMarginStart(valueOfSide)
                setMarginEnd(valueOfSide)
            }
            // Mirror the shift for right-to-left layouts
            page.translationX = if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) -translation else translation
        } else {
            page.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = valueOfSide
                bottomMargin = valueOfSide
            }
            page.translationY = translation
        }
    }

}

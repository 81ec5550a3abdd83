/*
 * Fades intro pages during a swipe: pages at or beyond one page away are hidden, the centred page
 * is opaque, and a page in between fades as it moves.
 */
package app.intro

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class IntroPageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, pos: Float) {
        when {
            pos <= -1f || pos >= 1f -> {
                page.translationX = page.width * pos
                page.alpha = 0f
        }
        pos == 0f -> {
            page.translationX = page.width * pos
            page.alpha = 1f
        }
        else -> {
            // This page is moving out
            page.translationX = page.width * -pos
            // At pos 0.5, translationX is minus half the width, offsetting the pager's scroll, and
            // alpha is 0.5.
            page.alpha = 1 - abs(pos)
        }
    }
}
}

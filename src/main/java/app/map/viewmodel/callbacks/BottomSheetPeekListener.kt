/*
 * Sets a bottom sheet's peek height once the container is laid out, so the collapsed sheet reaches
 * the bottom edge of a target child plus an offset.
 */
package app.map.viewmodel.callbacks

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetPeekListener(private val container: ViewGroup,
                              private val behavior: BottomSheetBehavior<*>,
                              private val targetViewId: Int,
                              private val offset: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first, so the peek height is set only on the first layout pass and later layouts
        // leave it alone.
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)

        behavior.peekHeight = container.findViewById<View>(targetViewId).bottom + offset
    }

}

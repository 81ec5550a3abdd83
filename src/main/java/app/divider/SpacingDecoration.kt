/*
 * Sets RecyclerView item offsets from one spacing value in dp, converted with dpToPx, along either
 * axis.
 */
package app.divider

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx

// Adds spacing between list items; the first item also gets leading spacing
class SpacingDecoration(var spacing: Int) : RecyclerView.ItemDecoration() {
	
	/**
	 * Chooses the axis: true adds offsets above and below items, and false adds them left and
	 * right.
	 */
	var vertical = true
	
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		
		val context = view.context
		outRect.top = context.dpToPx(spacing)
		
		if (vertical) {
			// In vertical mode the first item gets spacing above and below and later items below
			// only, so each gap is one spacing.
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.set(0,
				            view.context.dpToPx(spacing),
				            0,
				            view.context.dpToPx(spacing)
				)
			} else {
				outRect.set(0,
				            0,
				            0,
				            view.context.dpToPx(spacing)
				)
			}
		} else {
			// In horizontal mode the first item gets left spacing only and later items get both
			// sides. With spacing 4, the gap after item 0 is 4 dp and later gaps are 8 dp.
			if (parent.getChildAdapterPosition(view) == 0) {
				outRect.set(
					view.context.dpToPx(spacing),
					0,
					0,
					0
				)
			} else {
				outRect.set(view.context.dpToPx(spacing),
				            0,
				            view.context.dpToPx(spacing),
				            0
				)
			}
		}
	}
}

/*
 * Converts density-independent pixels to physical pixels for this Context's display.
 */
package app.common

import android.content.Context

fun Context.dpToPx(dp: Int): Int {
    val displayMetrics = resources.displayMetrics
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25
    // + 0.5, which truncates to 26.
    return (dp * displayMetrics.density + 0.5f).toInt()
}

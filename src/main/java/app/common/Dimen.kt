package app.common

import android.content.Context

fun dpToPx(context: Context, dp: Float): Int {
    val displayMetrics = context.resources.displayMetrics
    return (dp * displayMetrics.density + 0.5f).toInt()
}

/*
 * Builds its two children and its colours in code, so no layout file is needed, and starts hidden.
 * The screen calls show with a string resource when an error occurs and hide when it clears.
 */
package com.miravio.darukhane.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.miravio.darukhane.R

/**
 * Error bar at the bottom of a screen: a message and a retry label. The screen sets the click
 * listener of the whole bar, which retries.
 */
class ErrorSnackbarView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val message = TextView(context)

    init {
        // 16dp in pixels: at a density of 2.0 this is 32, and toInt truncates fractions.
        val padding = (16 * resources.displayMetrics.density).toInt()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(ContextCompat.getColor(context, R.color.start_error))
        message.setTextColor(ContextCompat.getColor(context, R.color.start_on_primary))
        // Width 0 with weight 1 gives the message all the width the retry label leaves.
        addView(message, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(TextView(context).apply {
            setText(R.string.error_retry)
            setTextColor(ContextCompat.getColor(context, R.color.start_accent))
        })
        isClickable = true
        visibility = View.GONE
    }

    /**
     * Each call replaces the previous message, so showing twice leaves only the latest text.
     */
    fun show(stringRes: Int) {
        message.setText(stringRes)
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}

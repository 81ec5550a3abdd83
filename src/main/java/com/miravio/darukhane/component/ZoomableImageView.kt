/*
 * Zooms by setting the view's own scaleX, scaleY and pivot, so the whole view is transformed
 * rather than the image inside it. Every touch goes to the ScaleGestureDetector first. A pinch
 * changes the scale around the fingers' focus, and a single-finger move while zoomed shifts the
 * pivot against the drag to pan.
 */
package com.miravio.darukhane.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view that zooms: a pinch scales it (1x to 4x) around the point between the fingers,
 * a one-finger drag moves the zoomed image.
 */
class ZoomableImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The scale builds on the current one and is clamped: at 3.5 a factor of 1.5 gives
            // 5.25, which is cut to 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = scale
            scaleY = scale
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Fed first, so isInProgress below already reflects this event.
        scaleDetector.onTouchEvent(event)
        if (event.pointerCount == 1 && !scaleDetector.isInProgress) {
            // event coordinates are in the view's own (scaled) space: a move shifts the pivot back
            if (event.actionMasked == MotionEvent.ACTION_MOVE && scaleX > 1f) {
                // The pivot stays within the view's bounds, so panning stops at the image's edges.
                pivotX = (pivotX - (event.x - lastX)).coerceIn(0f, width.toFloat())
                pivotY = (pivotY - (event.y - lastY)).coerceIn(0f, height.toFloat())
            }
            // Also updated on ACTION_DOWN, so the first move measures its offset from where the
            // finger landed.
            lastX = event.x
            lastY = event.y
        }
        // Always true, so the view keeps receiving the rest of each gesture.
        return true
    }
}

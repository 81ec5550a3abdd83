// Stand-in for SimpleRatingBar's ScaleRatingBar (com.willy.ratingbar): a star bar (Android's
// RatingBar) with the library's change listener.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

class ScaleRatingBar(context: Context, attrs: AttributeSet?) : RatingBar(context, attrs) {

    fun interface OnRatingChangeListener {
        fun onRatingChanged(ratingBar: ScaleRatingBar?, rating: Float, fromUser: Boolean)
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        onRatingBarChangeListener = listener?.let {
            OnRatingBarChangeListener { _, rating, fromUser -> it.onRatingChanged(this, rating, fromUser) }
        }
    }
}

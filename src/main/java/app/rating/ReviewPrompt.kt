package app.rating

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.willy.ratingbar.ScaleRatingBar

/**
 * Helper class for asking user to show some feedback.
 *
 * Asking user for feedback is done in two steps:
 * 1. First step to ask user for quick rating
 * 2. Second step to ask user for bit verbose comment about the app
 */
class ReviewPrompt(val activity: AppCompatActivity, val callback: Callback) {
    val tag: String = ReviewPrompt::class.java.simpleName
    /**
     * Set when the dialogs are built. Listeners read these with !!, so they must be assigned
     * before those callbacks run.
     */
    var ratingBar: ScaleRatingBar? = null
    var commentInput: EditText? = null


    /**
     * Uses the application context, and the activity only if that is null.
     */
    val reviewManager: ReviewManager = ReviewManagerFactory.create(
        activity
            .applicationContext ?: activity
    )

    interface Callback {
        fun onAccepted()
        fun onDismissed()
    }
}

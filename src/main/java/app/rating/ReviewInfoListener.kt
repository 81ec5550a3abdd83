package app.rating

import android.util.Log
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

/**
 * Check Google Play flow and open the appropriate one.
 *
 * If there is an issue, this would not lock the app and will simply exit gracefully by
 * returning immediately.
 *
 * @property helper subject to which this callback belongs reference to help update.
 */
class ReviewInfoListener(val helper: ReviewPrompt) : OnCompleteListener<ReviewInfo> {
    /**
     * On failure only an error is logged, and neither callback method is called.
     */
    override fun onComplete(request: Task<ReviewInfo>) {
        if (request.isSuccessful) {
            // We can get the ReviewInfo object
            Log.d(helper.tag, "We got the ReviewInfo object from PlayCore")
            // The result is read only after isSuccessful is true.
            val reviewInfo: ReviewInfo = request.result
            Log.d(helper.tag, "reviewInfo: $reviewInfo")

            val manager = helper.reviewManager
            val reviewFlow = manager.launchReviewFlow(helper.activity, reviewInfo)
            // Passing this lets ReviewFlowListener reach the callback through listener.helper.
            reviewFlow.addOnCompleteListener(ReviewFlowListener(this))
        } else {
            // There was some problem, continue regardless of the result.
            Log.e(
                helper.tag,
                "There was some problem in openPlayStoreReview, " +
                        "continue regardless of the result."
            )
        }
    }
}

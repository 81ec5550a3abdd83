// Stand-in for Play in-app review (com.google.android.play.core.review): no store is reached;
// requesting the flow and launching it both complete at once.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

class ReviewInfo internal constructor()

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Task(ReviewInfo(), null)

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> = Task(null, null)
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context) = ReviewManager()
}

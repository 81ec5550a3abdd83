package app.rating

import android.util.Log
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task

/**
 * Listener to check if the flow has finished so it can continue.
 */
class ReviewFlowListener(val listener: ReviewInfoListener) : OnCompleteListener<Void> {
    /**
     * Runs whether or not the flow succeeded, so onAccepted is always reported here.
     */
    override fun onComplete(task: Task<Void>) {
        Log.d(listener.helper.tag, "The reviewFlow has finished!")
        listener.helper.callback.onAccepted()
    }
}

/*
 * Closes the dialog, then tells the prompt's callback the review was dismissed.
 */
package app.rating

import app.common.GeneralDialog

class DismissReviewClickListener(val helper: ReviewPrompt) : GeneralDialog.Callback {
    override fun onResult(dialog: GeneralDialog) {
        dialog.dismiss()
        helper.callback.onDismissed()
    }
}

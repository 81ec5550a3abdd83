/*
 * Same effect as dismiss: closes the dialog, then reports onDismissed to the callback.
 */
package app.rating

import app.common.GeneralDialog

class RemindLaterClickListener(val helper: ReviewPrompt) :
    GeneralDialog.Callback {
    override fun onResult(dialog: GeneralDialog) {
        dialog.dismiss()
        helper.callback.onDismissed()
    }
}

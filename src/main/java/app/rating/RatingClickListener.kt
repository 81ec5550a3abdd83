/*
 * Routes the star rating from the first review dialog. Low ratings open a second dialog that asks
 * for a written comment, and higher ones lead to a store review. If the store package named here
 * is installed, it is opened directly and the callback is accepted at once. Otherwise the Play
 * in-app review flow is requested, and ReviewInfoListener continues from there.
 */
package app.rating

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import app.common.GeneralDialog
import com.miravio.darukhane.R

class RatingClickListener(val helper: ReviewPrompt) : GeneralDialog.Callback {
    override fun onResult(dialog: GeneralDialog) {
        dialog.dismiss()
        // Requires ratingBar to be set on the helper before this fires. A 3.0 rating takes the
        // comment branch, while 3.5 fails the test and goes to the store.
        val rating = helper.ratingBar!!.rating
        if (rating <= 3) {
            val builder = GeneralDialog.Builder(helper.activity).apply {
                iconRes = R.drawable.img_dialog_rate_comment
                title = context.getString(R.string.rate_comment_title)
                customView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_dialog_rate_comment, null, false)
                positiveText = context.getString(R.string.rate_comment_submit)
                negativeText = context.getString(R.string.rate_close)

                positiveListener = SendFeedbackClickListener(helper)
                negativeListener = DismissReviewClickListener(helper)
                cancelable = false
            }

            // The comment field is stored on the helper before the dialog is shown, so
            // SendFeedbackClickListener can read its text on submit.
            builder.build().also { prompt ->
                helper.commentInput = prompt.decorView
                    .findViewById(R.id.etDialogRateComment)
                prompt.show()
            }
        } else {
            var isBazaarInstalled = false
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which
                // leaves the flag false.
                helper.activity.packageManager.getPackageInfo(
                    "com.farsitel.bazaar",
                    PackageManager.GET_ACTIVITIES
                )
                isBazaarInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
                // Bazaar is not installed
            }

            if (isBazaarInstalled) {
                helper.callback.onAccepted()
                val intent = Intent(Intent.ACTION_EDIT)
                intent.data =
                    Uri.parse("bazaar://details?id=" + helper.activity.packageName)
                intent.setPackage("com.farsitel.bazaar")
                helper.activity.startActivity(intent)
            } else {
                helper.reviewManager.requestReviewFlow()
                    .addOnCompleteListener(ReviewInfoListener(helper))
            }
        }
    }
}

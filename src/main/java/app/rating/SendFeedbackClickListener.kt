/*
 * Handles submit on the comment dialog. It reports acceptance, builds an email body from the typed
 * comment plus app and device details, and opens a chooser for an email app with the recipient,
 * subject and body prefilled. The dialog is not dismissed here.
 */
package app.rating

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.common.GeneralDialog
import com.miravio.darukhane.R

class SendFeedbackClickListener(val helper: ReviewPrompt) :
    GeneralDialog.Callback {
    override fun onResult(dialog: GeneralDialog) {
        helper.callback.onAccepted()
        // Requires commentInput, which RatingClickListener sets before showing the dialog.
        val comment = helper.commentInput!!.text.toString()
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val myDeviceModel = "$manufacturer $model"
        val android_id = Settings.Secure.getString(
            helper.activity.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        val currentOS = Build.VERSION.SDK_INT.toString()

        val appVersion: String? = helper.activity.packageManager?.getPackageInfo(
            helper.activity
                .packageName, 0
        )?.versionName
        // The body is the comment, a blank line, then app version, SDK level, make and model, and
        // ANDROID_ID, one per line. A null versionName is appended as the text "null".
        val missivePayload: String = StringBuilder()
            .append(comment)
            .append("\n\n")
            .append("AppVersion: ")
            .append(appVersion)
            .append("\nOS: ")
            .append(currentOS)
            .append("\nDevice: ")
            .append(myDeviceModel)
            .append("\nDeviceID: ")
            .append(android_id)
            .toString()

        val intent = Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps. The recipient,
        // subject and body come from the extras below.
        intent.data = Uri.parse("mailto:")

        val emailAddress = "support@mail.example"
        val emailSubject = helper.activity.getString(R.string.rate_comment_email_subject)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        intent.putExtra(Intent.EXTRA_TEXT, missivePayload)
        // The chooser makes the user pick an app each time rather than falling through to a
        // default.
        helper.activity.startActivity(Intent.createChooser(intent, "Send email..."))

    }
}

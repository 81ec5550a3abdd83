/*
 * Builds and posts a notification from a Notification model through NotificationPoster's
 * NotificationData builder. It sets the title, text, a big-text style, the colour, an optional
 * default sound and a tap action chosen from the link. A valid web URL opens in a viewer, a link
 * starting with "market" opens an installed store app or a generic market URI, and any other link
 * opens MainActivity. With no image the notification is posted at once; otherwise
 * BitmapDownloadTask fetches the image first. The companion counter gives each call its own id.
 */
package app.common

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.Patterns
import android.webkit.URLUtil
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.common.NotificationPoster.BitmapDownloadTask
import app.common.NotificationPoster.NotificationData
import app.common.NotificationPoster.showNotification
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Channels
import com.miravio.darukhane.domain.Notification
import com.miravio.darukhane.ui.screen.MainActivity

class NotificationHelper(val context: Context) {
    private val tag = NotificationHelper::class.java.simpleName
    fun show(model: Notification) {
        Log.d(tag, "Model -> $model")
        val title = model.title
        val body = model.body
        val link = model.link
        val isSound = model.sound
        val image = model.image
        val channel = Channels.GENERAL
        // Each call uses the counter's current value, and the counter is incremented only at the
        // end of show.
        val data = NotificationData(context, channel, nextNotificationId)
        val builder = data.builder
        if (!TextUtils.isEmpty(title)) {
            builder.setContentTitle(title)
        }
        if (!TextUtils.isEmpty(body)) {
            builder.setContentText(body)
        }
        // The big-text style uses body and title even when the checks above skipped them because
        // they were empty.
        val bigTextStyle = NotificationCompat.BigTextStyle()
                .bigText(body)
                .setBigContentTitle(title)
        if (!TextUtils.isEmpty(image)) {
            // data.url is set only for a non-empty image, and it later decides between posting
            // directly and downloading first.
            data.url = image
        }
        builder.setStyle(bigTextStyle)
        builder.color = ContextCompat.getColor(data.context, R.color.colorBlue)
        // sound is nullable, and only an explicit true adds the default sound.
        if (isSound == true) builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        builder.setAutoCancel(true)
        // A web link must pass both URLUtil's check and the web URL pattern before it gets a view
        // intent.
        if (link != null && link.isNotEmpty() && URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(link).matches()) {
            Log.d(tag, "Link is web")
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            // With request code 0 and FLAG_UPDATE_CURRENT, an existing PendingIntent for an equal
            // Intent is reused and its extras are updated.
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            builder.setContentIntent(pendingIntent)
        } else if (link != null && !TextUtils.isEmpty(link) && link.length > 6 && link.toLowerCase().substring(0, 6) == "market") {
            Log.d(tag, "Link is market")
            // The package name is the text after the first "id="; if there is no "id=", getOrElse
            // gives an empty string.
            val parts = link.split("id=").toTypedArray()
            val packageName = parts.getOrElse(1) { "" }
            var hasBazaar = false
            val packageManager = context.packageManager
            // getPackageInfo throws NameNotFoundException when the package is not installed, so
            // reaching the next line means the store app is present.
            try {
                packageManager.getPackageInfo("com.farsitel.bazaar", PackageManager.GET_ACTIVITIES)
                hasBazaar = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            var pendingIntent: PendingIntent? = null
            if (hasBazaar) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("bazaar://details?id=$packageName")
                    // setPackage limits resolution to that one store app.
                    intent.setPackage("com.farsitel.bazaar")
                    pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
                } catch (anfe: ActivityNotFoundException) {
                    anfe.printStackTrace()
                }
            } else {
                //now checks if myket exists
                var hasMyket = false
                try {
                    packageManager.getPackageInfo("ir.mservices.market", PackageManager.GET_ACTIVITIES)
                    hasMyket = true
                } catch (e: PackageManager.NameNotFoundException) {
                }
                if (hasMyket) {
                    //it means myket exists
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("myket://details?id=$packageName&refId=app")
                        pendingIntent = PendingIntent.getActivity(context, 0, intent, 0)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                } else {
                    // This runs only when neither store app is installed; the generic market URI
                    // goes to whatever app handles it when the notification is tapped.
                    try {
                        pendingIntent = PendingIntent.getActivity(context, 0, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")), 0)
                    } catch (anfe: ActivityNotFoundException) {
                        anfe.printStackTrace()
                    }
                }
            }

            // pendingIntent is still null here only if creating it threw in one of the branches
            // above; a null content intent leaves the notification with no tap action.
            builder.setContentIntent(pendingIntent)
        } else {
            val intent = Intent(context, MainActivity::class.java)
            // The request code is the low 28 bits of the current time, so toInt is never negative.
            // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent.
            val pendingIntent = PendingIntent.getActivity(context, (System.currentTimeMillis() and 0xFFFFFFF).toInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT)
            builder.setContentIntent(pendingIntent)
        }
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        // TextUtils.isEmpty(null) is true, so only data.url decides which path is taken.
        if (TextUtils.isEmpty(data.url) && TextUtils.isEmpty(null)) {
            showNotification(data)
        } else {
            BitmapDownloadTask(data).execute()
        }
        // The asynchronous path already holds its id inside data, so incrementing here does not
        // affect it.
        nextNotificationId++
    }

    companion object {
        /**
         * This is shared by every NotificationHelper in the process, and it starts again at 1
         * whenever the process restarts.
         */
        var nextNotificationId = 1
    }
}

/*
 * Turns incoming Firebase Cloud Messaging pushes into the app's Notification model and hands it to
 * NotificationHelper for display. A message with a notification payload takes its title, body and
 * image URL from that payload. Link and sound still come from the data map. A data-only message
 * takes all five fields from the data map under the keys title, body, image, link and sound. A
 * refreshed token is only logged and not stored or sent anywhere.
 */
package com.miravio.darukhane.service

import android.util.Log
import com.miravio.darukhane.domain.Notification
import app.common.NotificationHelper
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService() {
    private val tag = AppFirebaseMessagingService::class.java.simpleName

    override fun onNewToken(token: String) {
        Log.d(tag, "Refreshed token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d(tag, "From: ${remoteMessage.from}")
        Log.d(tag, "notification: ${remoteMessage.notification}")
        Log.d(tag, "data: ${remoteMessage.data}")

        remoteMessage.notification?.let {
            Log.d(tag, "Message Notification Body: ${remoteMessage.notification}")
            val title = it.title
            val body = it.body
            val image = it.imageUrl?.toString()
            val link = remoteMessage.data["link"]
            // Sound is true only when the data value is exactly "true"; a missing key, "TRUE" or
            // "1" all give false.
            val sound = (remoteMessage.data["sound"] != null) && (remoteMessage.data["sound"] == "true")
            val notification = Notification(title, body, link, image, sound)
            Log.d(tag, "App Notification Model: $notification")
            NotificationHelper(this).show(notification)
        } ?: run {
            val title = remoteMessage.data["title"]
            val body = remoteMessage.data["body"]
            val image = remoteMessage.data["image"]
            val link = remoteMessage.data["link"]
            val sound = (remoteMessage.data["sound"] != null) && (remoteMessage.data["sound"] == "true")
            val notification = Notification(title, body, link, image, sound)
            Log.d(tag, "App Notification Model: $notification")
            NotificationHelper(this).show(notification)
        }
    }
}

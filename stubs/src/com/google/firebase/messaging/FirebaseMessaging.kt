// Stand-in for Firebase Cloud Messaging (FirebaseMessaging, FirebaseMessagingService,
// RemoteMessage): the token is made once per install and kept in the app's preferences; messages
// arrive as an intent to the service, their extras in the FCM key layout.
package com.google.firebase.messaging

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor(private val context: Context) {

    val token: Task<String>
        get() {
            val prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE)
            val token = prefs.getString("token", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("token", it).apply() }
            return Tasks.forResult(token)
        }

    companion object {
        /** Like the real one, bound to the running application without being handed a context. */
        @JvmStatic
        fun getInstance() = FirebaseMessaging(
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
        )
    }
}

/** A message whose notification part is under the "gcm.n." keys and whose data is the other keys. */
class RemoteMessage(private val bundle: Bundle) {
    val from: String? get() = bundle.getString("from")

    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { !it.startsWith("google.") && !it.startsWith("gcm.") && it !in setOf("from", "message_type", "collapse_key") }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith("gcm.n.") }) Notification(bundle) else null

    class Notification internal constructor(bundle: Bundle) {
        val title: String? = bundle.getString("gcm.n.title")
        val body: String? = bundle.getString("gcm.n.body")
        val imageUrl: Uri? = bundle.getString("gcm.n.image")?.let { Uri.parse(it) }
    }
}

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    /**
     * Never called in this stub, as no token is issued or refreshed; FCM calls it with each new
     * token.
     */
    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on the main thread here, while FCM delivers onMessageReceived on a background
        // thread.
        intent?.extras?.let { onMessageReceived(RemoteMessage(it)) }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}

// Stand-in for Firebase Analytics: one instance per application, keeping the logged events in
// memory (and in logcat) instead of sending them.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.WeakHashMap

class FirebaseAnalytics private constructor() {
    /** Every event logged so far: its name and a copy of its parameters. */
    val events: MutableList<Pair<String, Bundle?>> = ArrayList()

    fun logEvent(name: String, params: Bundle?) {
        // Names go unvalidated here; Firebase drops events whose names break its naming rules.
        Log.d("FirebaseAnalytics", "event $name $params")
        synchronized(events) { events.add(name to params?.let { Bundle(it) }) }
    }

    companion object {
        private val instances = WeakHashMap<Context, FirebaseAnalytics>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = synchronized(instances) {
            instances.getOrPut(context.applicationContext ?: context) { FirebaseAnalytics() }
        }
    }
}

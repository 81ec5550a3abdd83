/*
 * Collects string parameters in one shared Bundle through chained putParam calls; logEvent then
 * sends the event name with those parameters to Firebase Analytics and clears the bundle, so the
 * parameters belong only to that one event. Callers must put all parameters before calling
 * logEvent, and interleaved use of the same instance would mix parameters between events.
 */
package app.common

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(private val context: Context) {
    val params = Bundle()

    fun logEvent(event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params)
        params.clear()
    }

    fun putParam(key: String, value: String): AnalyticsLogger {
        params.putString(key, value)
        return this
    }
}

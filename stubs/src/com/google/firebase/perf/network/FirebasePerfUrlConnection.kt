// Stand-in for Firebase Performance's FirebasePerfUrlConnection: no monitoring here, the
// connection is handed back as it is.
package com.google.firebase.perf.network

object FirebasePerfUrlConnection {
    /**
     * Typed Any here, not URLConnection.
     */
    @JvmStatic
    fun instrument(connection: Any): Any = connection
}

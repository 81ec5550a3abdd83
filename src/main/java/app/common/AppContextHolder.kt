/*
 * Wraps a Context in a plain holder so it can be passed or injected as one value.
 */
package app.common

import android.content.Context

class AppContextHolder(
        val context: Context
)

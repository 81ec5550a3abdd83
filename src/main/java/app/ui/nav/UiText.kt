package app.ui.nav

import android.content.Context

/**
 * A [String] that is passed to the view layer so it can be mapped to an Android [String].
 */
sealed class UiText {
    /**
     * Text becomes a String only once a Context is supplied.
     */
    abstract fun resolve(context: Context): String
}

package app.ui.nav

import android.content.Context

/**
 * A [UiText] composed of a plain [String].
 */
class PlainText(
    private val text: String
) : UiText() {

    override fun resolve(context: Context): String {
        // The context is unused; the stored string is returned unchanged.
        return text
    }
}

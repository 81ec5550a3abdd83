package app.ui.nav

import android.content.Context

/**
 * A [UiText] composed of a string resource.
 */
class ResourceText(
    private val resId: Int
) : UiText() {

    override fun resolve(context: Context): String {
        // Looked up anew on each call from the given context's resources.
        return context.getString(resId)
    }
}

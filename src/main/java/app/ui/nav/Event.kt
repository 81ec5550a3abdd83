package app.ui.nav

/**
 * Items emitted from a LiveData which are consumed only once.
 *
 * Instances of this class will only emit the content once by `getContentIfNotHandled()`.
 * Subsequent calls to `getContentIfNotHandled()` will return null instead.
 *
 * This allows content to be handled in a LiveData emission but Views observing said LiveData do
 * not handle content they have already consumed.
 */
open class Event<out T>(private val content: T) {

    /**
     * Shared by all observers: the first caller consumes the content and the rest get null.
     */
    var handled = false
        private set // allow external read but not write

    /**
     * Gets the content and prevents future calls to this method by marking it as handled.
     * Returns `null` if the content has already been handled.
     */
    fun getContentIfNotHandled(): T? {
        // With nullable T, null content looks the same as already-handled content.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    /** Returns the content, even if it has already been handled. */
    fun peekContent(): T = content
}

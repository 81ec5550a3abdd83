/*
 * Callback adding a single text message handler to BaseCallback.
 */
package app.ui.callback

interface MessageCallback : BaseCallback {
    fun onMessage(message: String)
}

/*
 * Callback adding an argument-free onRefresh signal to BaseCallback.
 */
package app.ui.callback

interface RefreshCallback : BaseCallback {
    fun onRefresh()
}

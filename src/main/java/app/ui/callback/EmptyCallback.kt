/*
 * Callback adding an onNoData signal beside the BaseCallback start, finish and failure hooks.
 */
package app.ui.callback

interface EmptyCallback : BaseCallback {
    fun onNoData()
}

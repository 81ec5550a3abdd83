package app.ui.callback

/**
 * Base contract shared by the callbacks in this package; sub-interfaces
 * add their data-specific handlers.
 */
interface BaseCallback {
    /**
     * Every sub-interface inherits these three handlers alongside its own data handler.
     */
    fun onStart()
    fun onFinish()
    fun onFailure(code: Int, message: String)
}

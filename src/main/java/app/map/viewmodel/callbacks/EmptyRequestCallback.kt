/*
 * Listener whose four EmptyCallback handlers all do nothing, so every event is dropped.
 */
package app.map.viewmodel.callbacks

import app.ui.callback.EmptyCallback

class EmptyRequestCallback : EmptyCallback {
    override fun onStart() {
    }

    override fun onFinish() {
    }

    override fun onFailure(errorCode: Int, msg: String) {

    }

    override fun onNoData() {

    }
}

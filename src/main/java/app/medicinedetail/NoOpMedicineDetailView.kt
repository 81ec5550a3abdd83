/*
 * A callback whose four methods all do nothing, for when events need no handling.
 */
package app.medicinedetail

import app.ui.callback.EmptyCallback

/**
 * NoOp Callback.
 */
internal class NoOpMedicineDetailView : EmptyCallback {
    override fun onStart() {}
    override fun onFailure(code: Int, msg: String) {}
    override fun onFinish() {}
    override fun onNoData() {}
}

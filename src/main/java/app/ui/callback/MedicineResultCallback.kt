/*
 * Callback receiving a list of medicine results plus a total count.
 */
package app.ui.callback

import com.miravio.darukhane.domain.Medicine

interface MedicineResultCallback : BaseCallback {
    fun onMedicineResultsLoaded(medicines: ArrayList<Medicine>, total: Int)
}

/*
 * Checks whether the medicine is bookmarked, then posts the pair wrapped in an Event to the view
 * model's events LiveData. The caller must resume on the main thread, because setting
 * LiveData.value from any other thread throws.
 */
package app.ui.medicinesearch

import com.miravio.darukhane.domain.Medicine
import app.ui.nav.Event

class MedicineDrugClickedCoroutine(
    private val viewModel: MedicineSearchViewModel,
    private val medicine: Medicine
) {
    suspend fun run() {
        val isBookmarked = viewModel.medicineBookmarkRepository.hasMedicine(medicine)
        viewModel.events.value = Event(medicine to isBookmarked)
    }
}

/*
 * Checks whether the clicked medicine is bookmarked, then posts the medicine and that flag as a
 * one-shot event on the view model.
 */
package app.medicine.viewmodel

import app.ui.nav.Event
import com.miravio.darukhane.domain.Medicine

internal class DrugClickedCoroutine(private val viewModel: MedicineViewModel, private val medicine: Medicine) {

    suspend fun run() {
        val isBookmarked = viewModel.medicineBookmarkRepository.hasMedicine(medicine)
        viewModel.drugClickedEvent.value = Event(Pair(medicine, isBookmarked))
    }
}

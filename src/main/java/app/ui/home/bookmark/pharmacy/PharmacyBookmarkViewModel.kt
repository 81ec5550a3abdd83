/*
 * Keeps the given PharmacyExistenceChecker in a ViewModel, which outlives configuration changes.
 */
package app.ui.home.bookmark.pharmacy

import androidx.lifecycle.ViewModel
import app.data.pharmacy.PharmacyExistenceChecker

class PharmacyBookmarkViewModel(
    val pharmacyBookmarkRepository: PharmacyExistenceChecker
) : ViewModel()

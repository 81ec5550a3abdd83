/*
 * Builds a new PharmacyBookmarkViewModel, holding a new PharmacyExistenceChecker, each time it is
 * invoked.
 */
package app.ui.home.bookmark.pharmacy

import app.data.pharmacy.PharmacyExistenceChecker

object PharmacyBookmarkViewModelFactory : () -> PharmacyBookmarkViewModel {
    override fun invoke(): PharmacyBookmarkViewModel {
        return PharmacyBookmarkViewModel(pharmacyBookmarkRepository = PharmacyExistenceChecker())
    }
}

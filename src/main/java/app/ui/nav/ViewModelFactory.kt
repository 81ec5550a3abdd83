package app.ui.nav

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory for creating ViewModels. Uses Kotlin lambdas.
 */
class ViewModelFactory<T>(
    private val creator: () -> T
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; creator must produce the type the caller asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>) = creator() as VM
}

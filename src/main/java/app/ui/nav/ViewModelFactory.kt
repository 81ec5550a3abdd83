package app.ui.nav

import p.s.d0
import p.s.f0

/**
 * Factory for creating ViewModels. Uses Kotlin lambdas.
 */
class ViewModelFactory<T>(
    private val creator: () -> T
) : f0.b {

    /**
     * modelClass is ignored; creator must produce the type the caller asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : d0> a(modelClass: Class<VM>) = creator() as VM
}

/*
 * Implementers return themselves, typed as their own fragment class, as DorlaNixFragment does.
 */
package app.map.viewmodel.callbacks

import androidx.fragment.app.Fragment

/**
 * A screen whose view model factory reads its collaborators from the fragment itself.
 */
interface MapFragmentHolder<F : Fragment> {
    val fragment: F
}

/*
 * Wraps a fragment as a no-argument function that returns that same fragment.
 */
package com.miravio.darukhane.ui.screen.covid

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    
    override fun invoke(): Fragment {
        return fragment
    }
}

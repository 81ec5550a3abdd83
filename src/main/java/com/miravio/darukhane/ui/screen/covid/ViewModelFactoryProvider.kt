/*
 * Returns, on each call, a new ViewModelFactory built around CovidViewModelProvider, for use as
 * the factory producer.
 */
package com.miravio.darukhane.ui.screen.covid

import app.covid.view.CovidViewModel
import app.covid.view.CovidViewModelProvider
import app.ui.nav.ViewModelFactory

object ViewModelFactoryProvider : () -> ViewModelFactory<CovidViewModel> {
    
    override fun invoke(): ViewModelFactory<CovidViewModel> {
        return ViewModelFactory(CovidViewModelProvider)
    }
}

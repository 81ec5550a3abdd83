package com.miravio.darukhane.ui.screen.covid

import app.covid.view.CovidViewModelProvider
import app.ui.nav.ViewModelFactory

/**
 * Each call builds a new factory backed by CovidViewModelProvider.
 */
object ViewModelFactoryProvider : () -> ViewModelFactory {
    
    override fun invoke(): ViewModelFactory {
        return ViewModelFactory(CovidViewModelProvider)
    }
}

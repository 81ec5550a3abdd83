package app.splash

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.rating.SearchViewModel
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.ui.screen.splashscreen.SplashScreenFragment

class ReportsObserver(private val fragment: SplashScreenFragment) : Observer<Array<Report>> {

    /**
     * Each emission replaces the reports array held by the activity's view model.
     */
    override fun onChanged(reports: Array<Report>) {
        val viewModel: SearchViewModel = fragment.activityViewModels<SearchViewModel>().value
        viewModel.reports = reports
    }
}

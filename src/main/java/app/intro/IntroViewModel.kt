package app.intro

import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import app.ui.nav.Event
import app.ui.nav.NavViewModel

class IntroViewModel(val settingRepositoryImpl: AppPreferences) : NavViewModel() {

    val tag = IntroViewModel::class.java.simpleName

    val pageEvents: MutableLiveData<Event<Int>> = MutableLiveData()

    /**
     * The number of intro pages; null until the intro stores it.
     */
    var pageCount: Int? = null

}

package app.intro

import androidx.lifecycle.MutableLiveData
import app.prefs.AppPreferences
import app.ui.nav.Event
import app.ui.nav.NavViewModel

class IntroViewModel(val settingRepositoryImpl: AppPreferences) : NavViewModel() {

    val tag = IntroViewModel::class.java.simpleName

    val pageEvents: MutableLiveData<Event<Int>> = MutableLiveData()

    /**
     * Null until a page index is stored.
     */
    var currentPage: Int? = null

}

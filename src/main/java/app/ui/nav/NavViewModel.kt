/*
 * Holds a UI state LiveData and a navigation command LiveData. navigate and navigateUp wrap
 * commands in one-shot Events that BaseFragment consumes.
 */
package app.ui.nav

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections

/**
 *  ViewModel that handles navigation commands.
 */
abstract class NavViewModel : ViewModel() {

    private val uiState = MutableLiveData<UiState>()

    fun getUiState(): MutableLiveData<UiState> {
        return uiState
    }

    fun setUiState(state: UiState) {
        // postValue works from any thread. Several values posted before the main thread runs
        // collapse into the last one.
        uiState.postValue(state)
    }

    private val navigationCommandsLiveData: MutableLiveData<Event<NavCommand>> = MutableLiveData()

    fun getNavigationCommandsLiveData(): MutableLiveData<Event<NavCommand>> {
        return navigationCommandsLiveData
    }

    /** Navigate using the action [directions] */
    fun navigate(directions: NavDirections) {
        // Wrapping the command in an Event stops a re-attached observer from repeating a
        // navigation.
        navigationCommandsLiveData.postValue(Event(NavCommand.To(directions)))
    }

    /** Go back to the previous destination. */
    fun navigateUp() {
        navigationCommandsLiveData.postValue(Event(NavCommand.NavigateUp))
    }
}

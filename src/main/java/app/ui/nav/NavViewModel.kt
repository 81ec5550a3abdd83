package app.ui.nav

import p.s.d0
import p.s.u_2
import p.v.o_2

/**
 *  ViewModel that handles navigation commands.
 */
abstract class NavViewModel : d0() {

    private val uiState = u_2<UiState>()

    fun getUiState(): u_2<UiState> {
        return uiState
    }

    fun setUiState(state: UiState) {
        uiState.j(state)
    }

    /**
     * Only navigate and navigateUp post here.
     */
    private val navigationCommandsLiveData: u_2<Event<NavCommand>> = u_2()

    fun getNavigationCommandsLiveData(): u_2<Event<NavCommand>> {
        return navigationCommandsLiveData
    }

    /** Navigate using the action [directions] */
    fun navigate(directions: o_2) {
        // A new Event on every call, so each command is handled once even after re-observing.
        navigationCommandsLiveData.j(Event(NavCommand.To(directions)))
    }

    /** Go back to the previous destination. */
    fun navigateUp() {
        navigationCommandsLiveData.j(Event(NavCommand.NavigateUp))
    }
}

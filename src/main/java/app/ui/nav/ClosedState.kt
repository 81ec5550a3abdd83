package app.ui.nav

/**
 * ui state to represent the Closed state.
 */
object ClosedState : UiState()

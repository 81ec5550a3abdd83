package app.ui.nav

/**
 * ui state to represent the generic error state with a message.
 */
class ErrorState(val msg: String) : UiState()

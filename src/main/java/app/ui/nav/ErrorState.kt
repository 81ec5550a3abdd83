package app.ui.nav

/**
 * ui state to represent the generic error state with a message.
 */
class ErrorState(msg: String) : UiState()

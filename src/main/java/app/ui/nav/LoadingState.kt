package app.ui.nav

/**
 * ui state to represent the loading state.
 */
object LoadingState : UiState()

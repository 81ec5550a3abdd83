package app.ui.nav

/**
 * ui state to represent the Success state.
 */
object SuccessState : UiState()

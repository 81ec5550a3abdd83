package app.ui.nav

/**
 * ui state to represent the Idle state.
 */
object IdleState : UiState()

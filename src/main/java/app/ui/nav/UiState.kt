package app.ui.nav

/**
 * ui state to represent a state.
 */
abstract class UiState

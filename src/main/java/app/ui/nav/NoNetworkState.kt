package app.ui.nav

/**
 * ui state to represent a request that got no answer: no network or no server.
 */
object NoNetworkState : UiState()

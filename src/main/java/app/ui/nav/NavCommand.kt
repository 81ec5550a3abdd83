package app.ui.nav

import p.v.o_2

sealed class NavCommand {
    data class To(val directions: o_2) : NavCommand()
    /**
     * NavViewModel's own methods emit only To and NavigateUp.
     */
    data class BackTo(
        val destinationId: Int
    ) : NavCommand()

    object NavigateUp : NavCommand()
    object NoOp : NavCommand()
}

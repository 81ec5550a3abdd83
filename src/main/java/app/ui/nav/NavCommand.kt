/*
 * Navigation requests a view model posts, which BaseFragment maps to NavController calls.
 */
package app.ui.nav

import androidx.navigation.NavDirections

sealed class NavCommand {
    data class To(val directions: NavDirections) : NavCommand()
    data class BackTo(
        val destinationId: Int
    ) : NavCommand()

    object NavigateUp : NavCommand()
    object NoOp : NavCommand()
}

/*
 * Gives fragments a view model whose navigation commands become NavController calls. The view
 * model posts an Event wrapping a NavCommand, EventObserver hands it on only once, and the when
 * maps each command variant to a controller call.
 */
package app.ui.nav

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Base Fragment class for containing commonly used code.
 */
abstract class BaseFragment<VM : NavViewModel> : Fragment() {

    private val tag = javaClass.simpleName

    abstract val viewModel: VM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner ties the subscription to the current view. A recreated
        // view subscribes again but skips events that were already handled.
        viewModel.getNavigationCommandsLiveData().observe(viewLifecycleOwner, EventObserver {
            Log.d(tag, "getNavigationCommandsLiveData -> $it")
            when (it) {
                is NavCommand.NavigateUp -> {
                    NavHostFragment.findNavController(this).navigateUp()
                }
                is NavCommand.To -> {
                    NavHostFragment.findNavController(this).navigate(it.directions)
                }
                is NavCommand.BackTo -> {
                    // Passing false keeps destinationId on the back stack and pops only the
                    // entries above it.
                    NavHostFragment.findNavController(this).popBackStack(
                        it.destinationId,
                        false
                    )
                }
                is NavCommand.NoOp -> {
                    // Do nothing
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclasses get onViewCleanup after the superclass has already destroyed the view.
        onViewCleanup()
    }

    open fun onViewCleanup() {
        // override
    }
}

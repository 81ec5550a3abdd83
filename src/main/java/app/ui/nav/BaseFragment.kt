package app.ui.nav

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import p.v.n
import p.v.t_2

/**
 * Base Fragment class for containing commonly used code.
 */
abstract class BaseFragment<VM : NavViewModel> : Fragment() {

    /**
     * Taken from the runtime class, so log lines show the concrete subclass.
     */
    private val tag = javaClass.simpleName

    abstract fun getViewModel(): VM

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bound to viewLifecycleOwner, so commands stop arriving after onDestroyView;
        // EventObserver skips events already consumed when observing again.
        getViewModel().getNavigationCommandsLiveData().f(viewLifecycleOwner, EventObserver {
            Log.d(tag, "getNavigationCommandsLiveData -> $it")
            when (it) {
                is NavCommand.NavigateUp -> {
                    p.s.i0.a.p(this).e()
                }
                is NavCommand.To -> {
                    val navController: NavController = p.s.i0.a.p(this)
                    val directions = it.directions
                    val actionId = directions.b()
                    val args = directions.a()

                    // Resolve the action from the current destination; without one the id is a destination id
                    val currentNode = (if (navController.h.isEmpty()) navController.d else navController.h.last.e)
                        ?: throw IllegalStateException("no current navigation node")
                    val navAction = currentNode.i(actionId)
                    var navOptions: t_2? = null
                    var destId = actionId
                    var combinedArgs: Bundle? = null
                    // Action defaults go in first, so caller args override any duplicate keys.
                    if (navAction != null) {
                        navOptions = navAction.b
                        destId = navAction.a
                        val defaultArgs = navAction.c
                        if (defaultArgs != null) {
                            // A fresh Bundle keeps the action's own defaults unmodified.
                            combinedArgs = Bundle()
                            combinedArgs.putAll(defaultArgs)
                        }
                    }
                    if (args != null) {
                        if (combinedArgs == null) {
                            combinedArgs = Bundle()
                        }
                        combinedArgs.putAll(args)
                    }

                    // An id of 0 is accepted only when navOptions.b is not -1; then f runs and no
                    // node is navigated to.
                    if (destId == 0 && navOptions != null && navOptions.b != -1) {
                        navController.f(navOptions.b, navOptions.c)
                    } else {
                        if (destId == 0) {
                            throw IllegalArgumentException("Destination id == 0 can only be used in conjunction with a valid navOptions.popUpTo")
                        }
                        val node = navController.b(destId)
                        // When the id came through an action, the message names that action too.
                        if (node == null) {
                            val destName = n.j(navController.a_4, destId)
                            if (navAction != null) {
                                throw IllegalArgumentException(
                                    "Navigation destination $destName referenced from action " +
                                        "${n.j(navController.a_4, actionId)} cannot be found from the current destination $currentNode"
                                )
                            }
                            throw IllegalArgumentException(
                                "Navigation action/destination $destName cannot be found from the current destination $currentNode"
                            )
                        }
                        // combinedArgs stays null when there were neither defaults nor args.
                        navController.d(node, combinedArgs, navOptions, null)
                    }
                }
                is NavCommand.BackTo -> {
                    p.s.i0.a.p(this).f(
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
        // Subclass cleanup runs only after super.onDestroyView returns.
        onViewCleanup()
    }

    open fun onViewCleanup() {
        // override
    }
}

/*
 * Tracks the order of opened home tabs on a stack whose bottom is the root tab, which init opens.
 * openTab pushes each new tab, and goBack pops one and posts the new top through selectedTab.
 */
package app.ui.home

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.ui.nav.Event
import app.ui.nav.NavViewModel
import java.util.Stack

class HomeTabStack(private val rootTab: Int) : NavViewModel() {
    private val tag = HomeTabStack::class.java.simpleName

    val tabStack = Stack<Int>()
    val selectedTab = MutableLiveData<Event<Int>>()

    init {
        openTab(rootTab)
    }

    fun goBack() {
        if (tabStack.isNotEmpty()) {
            tabStack.pop()
        }

        // From the root alone the stack empties and nothing is posted.
        if (tabStack.isNotEmpty()) {
            selectedTab.value = Event(tabStack.peek())
        }
    }

    fun openTab(tab: Int) {

        // Opening the root tab resets the history
        if (tab == rootTab) {
            tabStack.clear()
        }

        if (tabStack.isEmpty() || tabStack.peek() != tab) {
            tabStack.push(tab)
        }

        Log.d(tag, tabStack.toString())
    }
}

/*
 * A sealed set of destinations a screen can ask for: an arbitrary Intent, the home screen, or a
 * keyword search. A when over Navigation must cover all three cases.
 */
package app.common

import android.content.Intent

sealed class Navigation {

    data class IntentTarget(val intent: Intent) : Navigation() {
        /**
         * toString prints the label Intent rather than the class name IntentTarget.
         */
        override fun toString(): String = "Intent(intent=$intent)"
    }

    object Home : Navigation()

    data class Search(val keyword: String) : Navigation()
}

package app.common

import android.content.Intent

sealed class Navigation {

    data class IntentTarget(val intent: Intent) : Navigation() {
        override fun toString(): String = "Intent(intent=$intent)"
    }

    class Home() : Navigation() {
        companion object {
            val instance = Home()
        }
    }

    data class Search(val keyword: String) : Navigation()
}

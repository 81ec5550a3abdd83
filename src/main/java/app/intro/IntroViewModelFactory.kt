/*
 * Builds an IntroViewModel with a new AppPreferences on every call.
 */
package app.intro

import app.prefs.AppPreferences

object IntroViewModelFactory : () -> IntroViewModel {
    override fun invoke(): IntroViewModel {
        return IntroViewModel(AppPreferences())
    }
}

/*
 * Wraps a RateStore in a holder so it can be passed or injected as one value.
 */
package app.common

import app.prefs.RateStore

class SettingsHolder(
        val preferences: RateStore
)

/*
 * Holds one preferences instance, read from DarukhaneYab while locking on it, with Boolean
 * helpers. Writes go through the edit extension, which applies asynchronously by default.
 */
package app.prefs

import androidx.core.content.edit
import com.miravio.darukhane.DarukhaneYab

object SharedPrefsHolder {

    val preferences = synchronized(DarukhaneYab) { DarukhaneYab.SHARED_PREFERENCES_INSTANCE }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences.getBoolean(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit {
            putBoolean(key, value)
        }
    }
}

/*
 * Implements the rating counter and done flag on the shared preferences held by SharedPrefsHolder.
 * It also reads a stored location and a server device id.
 */
package app.prefs

class AppPreferences : RateStore {

    override fun getRateCounter(): Int {
        return SharedPrefsHolder.preferences.getInt("rate_time_counter", 0)
    }

    override fun markRateDone() {
        SharedPrefsHolder.putBoolean("rate_done", true)
    }

    override fun isRateDone(): Boolean {
        return SharedPrefsHolder.getBoolean("rate_done", false)
    }

    override fun setRateCounter(value: Int) {
        SharedPrefsHolder.preferences.edit().putInt("rate_time_counter", value).apply()
    }

    fun getLastSeenLocation(): Pair<Double, Double>? {
        // Returns null when the key is absent. Otherwise the stored string is split on commas and
        // its first two parts are parsed as doubles.
        return SharedPrefsHolder.preferences.getString("last_seen_location", null)?.let {
            it.split(',').let { Pair(it[0].toDouble(), it[1].toDouble()) }
        }
    }

    fun getServerDeviceId(): String? {
        return SharedPrefsHolder.preferences.getString("server_device_id", null)
    }
}

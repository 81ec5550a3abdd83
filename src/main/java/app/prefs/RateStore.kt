/*
 * Contract for reading and updating a rating counter and a done flag.
 */
package app.prefs

interface RateStore {

    fun getRateCounter(): Int

    fun markRateDone()

    fun isRateDone(): Boolean

    fun setRateCounter(value: Int)
}

/*
 * Wraps a Kotlin lambda as an androidx Function that calls it from apply.
 */
package app.dorlanix.ui

import androidx.arch.core.util.Function

class FunctionAdapter<T, V>(
    private val function: (T) -> V
) : Function<T, V> {
    override fun apply(input: T): V = function(input)
}

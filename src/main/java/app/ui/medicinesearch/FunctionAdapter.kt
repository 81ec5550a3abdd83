/*
 * Wraps a Kotlin lambda as an androidx.arch Function; apply just calls the lambda with its input.
 */
package app.ui.medicinesearch

import androidx.arch.core.util.Function

class FunctionAdapter<T, R>(
    private val function: (T) -> R
) : Function<T, R> {
    override fun apply(input: T): R {
        return function(input)
    }
}

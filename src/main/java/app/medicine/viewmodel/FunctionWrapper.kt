/*
 * Adapts a Kotlin lambda to the androidx Function interface by calling it with the input.
 */
package app.medicine.viewmodel

import androidx.arch.core.util.Function

class FunctionWrapper(private val function: (input: Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        return function(input)
    }
}

/*
 * Wraps an Error under the error key, defaulting to a new Error.
 */
package app.remote.model

data class ErrorResponse(
    val error: Error = Error()
)

package app.remote.model

/**
 * Built without arguments, it holds an Error with its default values.
 */
data class ErrorModel(
    val error: Error = Error()
)

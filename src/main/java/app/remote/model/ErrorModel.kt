package app.remote.model

/**
 * Built without arguments, it holds an Error with its default values.
 */
data class ErrorModel(
    val error: Error = Error()
)

/** The name the callbacks use for [ErrorModel]. */
typealias ErrorResponse = ErrorModel

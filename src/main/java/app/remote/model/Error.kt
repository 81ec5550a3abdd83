package app.remote.model

/**
 * Values not supplied fall back to status -1 and a generic message.
 */
data class Error(
    var status: Int = -1,
    var msg: String = "Unknown error!"
)

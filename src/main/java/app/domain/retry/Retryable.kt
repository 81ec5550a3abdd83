package app.domain.retry

/**
 * Re-runs a failed operation; the paging source repeats loadInitial with its original arguments.
 */
interface Retryable {
    fun retry()
}

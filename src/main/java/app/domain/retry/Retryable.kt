package app.domain.retry

/**
 * Re-runs a failed operation; the paging source repeats the failed load (loadInitial or
 * loadAfter) with its original arguments.
 */
interface Retryable {
    fun retry()
}

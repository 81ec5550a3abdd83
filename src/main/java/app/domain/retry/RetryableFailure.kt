/*
 * Carries the retry handle the paging source posts when a load fails.
 */
package app.domain.retry

data class RetryableFailure(
    val retryable: Retryable
)

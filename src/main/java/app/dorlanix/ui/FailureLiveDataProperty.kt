/*
 * A function object that returns the given data source's retryable failure LiveData.
 */
package app.dorlanix.ui

import androidx.lifecycle.LiveData
import app.pharmacies.datasource.DorlaNixDataSource
import app.domain.retry.RetryableFailure
import app.ui.nav.Event

object FailureLiveDataProperty : (DorlaNixDataSource) -> LiveData<RetryableFailure> {
    override fun invoke(dataSource: DorlaNixDataSource): LiveData<RetryableFailure> = dataSource.retryEvent
}

/*
 * Selects a data source's retryFailure LiveData, so callers can follow failures of the source that
 * is current.
 */
package app.medicine.viewmodel

import androidx.lifecycle.LiveData
import app.data.paging.MedicinesDataSource
import app.domain.retry.RetryableFailure

object FailureLiveDataGetter : (MedicinesDataSource) -> LiveData<RetryableFailure> {
    override fun invoke(dataSource: MedicinesDataSource): LiveData<RetryableFailure> = dataSource.retryFailure
}

/*
 * Maps a data source to its retryEvent LiveData. As a plain function object it can be passed
 * anywhere a function from data source to LiveData is expected, for example wrapped in
 * FunctionAdapter.
 */
package app.ui.medicinesearch

import androidx.lifecycle.LiveData
import app.domain.retry.RetryableFailure
import app.medicines.datasource.MedicinesSearchDataSource

object FailureLiveDataReference : (MedicinesSearchDataSource) -> LiveData<RetryableFailure> {
    override fun invoke(dataSource: MedicinesSearchDataSource): LiveData<RetryableFailure> {
        return dataSource.retryEvent
    }
}

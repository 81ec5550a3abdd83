package app.ui.medicinesearch

import androidx.lifecycle.LiveData
import app.medicines.datasource.MedicinesSearchDataSource

/**
 * Selects the data source's UI state stream. Its element type stays unchecked as LiveData<*>.
 */
object UiStateLiveDataReference : (MedicinesSearchDataSource) -> LiveData<*> {
    override fun invoke(dataSource: MedicinesSearchDataSource): LiveData<*> {
        return dataSource.networkState
    }
}

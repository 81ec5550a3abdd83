/*
 * Maps a data source to its networkState LiveData, which is of the UiState type that
 * MedicineSearchUiStateObserver consumes. Being an object, it holds no state, and one instance
 * serves every caller.
 */
package app.ui.medicinesearch

import androidx.lifecycle.LiveData
import app.medicines.datasource.MedicinesSearchDataSource
import app.ui.nav.UiState

/**
 * Selects the data source's UI state stream.
 */
object UiStateLiveDataReference : (MedicinesSearchDataSource) -> LiveData<UiState> {
    override fun invoke(dataSource: MedicinesSearchDataSource): LiveData<UiState> {
        return dataSource.networkState
    }
}

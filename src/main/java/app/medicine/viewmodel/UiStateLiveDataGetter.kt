/*
 * Selects a data source's initialState LiveData, to follow the first load of the current source.
 */
package app.medicine.viewmodel

import androidx.lifecycle.LiveData
import app.data.paging.MedicinesDataSource
import app.ui.nav.UiState

object UiStateLiveDataGetter : (MedicinesDataSource) -> LiveData<UiState> {
    override fun invoke(dataSource: MedicinesDataSource): LiveData<UiState> = dataSource.initialState
}

/*
 * A function object that returns the given data source's network state LiveData.
 */
package app.dorlanix.ui

import androidx.lifecycle.LiveData
import app.pharmacies.datasource.DorlaNixDataSource
import app.ui.nav.UiState

object UiStateLiveDataProperty : (DorlaNixDataSource) -> LiveData<UiState> {
    override fun invoke(dataSource: DorlaNixDataSource): LiveData<UiState> = dataSource.networkState
}

package app.dorlanix.ui

import androidx.lifecycle.LiveData
import app.pharmacies.datasource.DorlaNixDataSource

/**
 * Stateless getter for the UI state LiveData of the given data source.
 */
object UiStateLiveDataProperty : (DorlaNixDataSource) -> LiveData<NetworkState> {
    override fun invoke(dataSource: DorlaNixDataSource): LiveData<NetworkState> = dataSource.uiStateLiveData
}

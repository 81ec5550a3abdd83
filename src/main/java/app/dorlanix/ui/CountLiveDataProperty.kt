/*
 * A function object that returns the given data source's total result count LiveData.
 */
package app.dorlanix.ui

import androidx.lifecycle.LiveData
import app.pharmacies.datasource.DorlaNixDataSource

object CountLiveDataProperty : (DorlaNixDataSource) -> LiveData<Int> {
    override fun invoke(dataSource: DorlaNixDataSource): LiveData<Int> = dataSource.totalCount
}

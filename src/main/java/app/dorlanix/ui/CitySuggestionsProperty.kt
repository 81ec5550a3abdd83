/*
 * A function object that returns the given data source's city suggestions LiveData.
 */
package app.dorlanix.ui

import androidx.lifecycle.LiveData
import app.pharmacies.datasource.DorlaNixDataSource
import com.miravio.darukhane.domain.PharmacySuggestion

object CitySuggestionsProperty : (DorlaNixDataSource) -> LiveData<List<String>> {
    override fun invoke(dataSource: DorlaNixDataSource): LiveData<List<String>> =
        dataSource.suggestions
}

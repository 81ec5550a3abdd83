/*
 * Sets the fragment's category label from each suggestion. The suggestion's type picks one of two
 * string resources, and its value is formatted into that resource. The when is used as an
 * expression with no else branch, so adding a new PharmacySuggestionType will not compile until a
 * branch is added here.
 */
package app.dorlanix.ui

import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.PharmacySuggestion
import com.miravio.darukhane.domain.PharmacySuggestionType
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class PharmacySuggestionObserver(private val fragment: DorlaNixFragment) :
    Observer<PharmacySuggestion> {
    override fun onChanged(it: PharmacySuggestion) {
        fragment.mTvCategory.text = when (it.type) {
            PharmacySuggestionType.InPharmacies -> fragment.resources.getString(
                R.string.dorlanix_result_category_pharmacy,
                it.value
            )
            PharmacySuggestionType.InCities -> fragment.resources.getString(
                R.string.dorlanix_result_category_city,
                it.value
            )
        }
    }
}

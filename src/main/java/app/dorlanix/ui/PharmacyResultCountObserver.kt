/*
 * Writes each result count into the fragment's count text. The number is formatted into a string
 * resource and the result is parsed as HTML, so any markup in that resource is rendered as styled
 * text.
 */
package app.dorlanix.ui

import android.text.Html
import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class PharmacyResultCountObserver(private val fragment: DorlaNixFragment) : Observer<Int> {
    override fun onChanged(result: Int) {
        fragment.mTvCount.text = Html.fromHtml(
            fragment.resources.getString(
                R.string.dorlanix_result_count,
                result
            )
        )
    }
}

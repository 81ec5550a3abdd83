/*
 * Rebuilds the fragment's city suggestion chips from each list of labels the LiveData delivers. An
 * empty list hides the suggestion container. A non-empty list shows it and resets the ChipCloud:
 * old chips are cleared, then single selection, right gravity, a bold font from assets, colors,
 * spacing and transition times are applied, and the labels are added as chips.
 * DorlaNixUiStateObserver hides the same container on every state change, so which observer ran
 * last decides whether the suggestions show.
 */
package app.dorlanix.ui

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.adroitandroid.chipcloud.ChipCloud
import com.adroitandroid.chipcloud.FlowLayout
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class DorlaNixChipsObserver(private val fragment: DorlaNixFragment) :
    Observer<List<String>> {
    override fun onChanged(it: List<String>) {
        if (it.isEmpty()) {
            fragment.llCitySuggestion.visibility = View.GONE
        } else {
            fragment.llCitySuggestion.visibility = View.VISIBLE
            fragment.run {
                mCloud.run {
                    // The same list supplies the chip labels and is also given to
                    // ChipSelectionListener, so both see the cities in one order.
                    val chipLabels = it.toTypedArray()

                    val colorSelected: Int
                    val colorFontSelected: Int
                    val colorUnselected: Int
                    val colorFontUnSelected: Int
                    val fontSize: Int
                    val verticalSpacing: Int
                    val minSpacing: Int
                    val listener: ChipSelectionListener
                    val fontPath: String

                    colorSelected = ContextCompat.getColor(requireContext(), R.color.colorStroke)
                    colorFontSelected = ContextCompat.getColor(requireContext(), R.color.colorBlue)
                    colorUnselected = ContextCompat.getColor(requireContext(), R.color.colorStroke)
                    colorFontUnSelected = ContextCompat.getColor(requireContext(), R.color.colorBlue)
                    fontSize = fragment.resources.getDimensionPixelSize(R.dimen.heading_4)
                    fontPath = getString(R.string.default_font_bold_path)
                    verticalSpacing = fragment.resources.getDimensionPixelSize(R.dimen.vertical_spacing)
                    minSpacing = fragment.resources.getDimensionPixelSize(R.dimen.min_horizontal_spacing)
                    listener = ChipSelectionListener(fragment, it)

                    // Old chips are cleared first. Without this, each new list would be appended
                    // to the chips already shown.
                    removeAllViews()
                    setMode(ChipCloud.Mode.SINGLE)

                    setGravity(FlowLayout.Gravity.RIGHT)
                    setTypeface(Typeface.createFromAsset(requireContext().assets, fontPath))

                    // Each resource value is compared with -1 before it is applied. A value equal
                    // to -1 is skipped, and the cloud keeps its current setting.
                    if (fontSize != -1) {
                        setTextSize(fontSize)
                    }
                    setAllCaps(false)
                    if (colorSelected != -1) {
                        setSelectedColor(colorSelected)
                    }
                    if (colorFontSelected != -1) {
                        setSelectedFontColor(colorFontSelected)
                    }
                    if (colorUnselected != -1) {
                        setUnselectedColor(colorUnselected)
                    }
                    if (colorFontUnSelected != -1) {
                        setUnselectedFontColor(colorFontUnSelected)
                    }
                    // Selecting a chip animates over 500 ms and deselecting over 250 ms.
                    setSelectTransitionMS(500)
                    setDeselectTransitionMS(250)
                    if (minSpacing != -1) {
                        setMinimumHorizontalSpacing(minSpacing)
                    }
                    if (verticalSpacing != -1) {
                        setVerticalSpacing(verticalSpacing)
                    }
                    // The listener is attached before addChips runs, so it is in place when the
                    // chips are created.
                    setChipListener(listener)
                    addChips(chipLabels)
                }
            }
        }
    }
}

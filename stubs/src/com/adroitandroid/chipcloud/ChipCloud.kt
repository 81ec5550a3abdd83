// Stand-in for the chipcloud library (com.adroitandroid:chipcloud): a flow layout of text chips,
// single selection, with only the configuration calls the app makes.
package com.adroitandroid.chipcloud

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

interface ChipListener {
    fun chipSelected(index: Int)
    fun chipDeselected(index: Int)
}

/** Lays its children out in rows, wrapping when a row is full. */
open class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    enum class Gravity { LEFT, RIGHT }

    private var gravity = Gravity.LEFT
    private var minHorizontalSpacing = 0
    private var verticalSpacing = 0

    fun setGravity(gravity: Gravity) { this.gravity = gravity; requestLayout() }
    fun setMinimumHorizontalSpacing(px: Int) { minHorizontalSpacing = px; requestLayout() }
    fun setVerticalSpacing(px: Int) { verticalSpacing = px; requestLayout() }

    /** The visible children split into rows that fit in [width]. */
    private fun rows(width: Int): List<List<View>> {
        val rows = mutableListOf(mutableListOf<View>())
        var x = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            if (x > 0 && x + child.measuredWidth > width) { rows.add(mutableListOf()); x = 0 }
            rows.last().add(child)
            x += child.measuredWidth + minHorizontalSpacing
        }
        return rows.filter { it.isNotEmpty() }
    }

    private fun rowWidth(row: List<View>) = row.sumOf { it.measuredWidth } + minHorizontalSpacing * (row.size - 1)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val available = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE
        else MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val rows = rows(available)
        val width = (rows.maxOfOrNull { rowWidth(it) } ?: 0) + paddingLeft + paddingRight
        val height = rows.sumOf { row -> row.maxOf { it.measuredHeight } } +
            verticalSpacing * maxOf(rows.size - 1, 0) + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var y = paddingTop
        for (row in rows(r - l - paddingLeft - paddingRight)) {
            var x = if (gravity == Gravity.RIGHT) r - l - paddingRight - rowWidth(row) else paddingLeft
            for (child in row) {
                child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
                x += child.measuredWidth + minHorizontalSpacing
            }
            y += row.maxOf { it.measuredHeight } + verticalSpacing
        }
    }
}

/** Chips are TextViews; in SINGLE mode selecting one deselects the others. */
class ChipCloud(context: Context, attrs: AttributeSet?) : FlowLayout(context, attrs) {
    /**
     * Only SINGLE exists in this stub; the chipcloud library also has MULTI, REQUIRED and NONE
     * modes.
     */
    enum class Mode { SINGLE }

    private var mode = Mode.SINGLE
    private var typeface: Typeface? = null
    private var textSizePx = 0
    private var allCaps = false
    private var selectedColor = Color.LTGRAY
    private var selectedFontColor = Color.BLACK
    private var unselectedColor = Color.WHITE
    private var unselectedFontColor = Color.BLACK
    private var selectTransitionMs = 0
    private var deselectTransitionMs = 0
    private var listener: ChipListener? = null

    fun setMode(mode: Mode) { this.mode = mode }
    fun setTypeface(typeface: Typeface?) { this.typeface = typeface }
    fun setTextSize(px: Int) { textSizePx = px }
    fun setAllCaps(allCaps: Boolean) { this.allCaps = allCaps }
    fun setSelectedColor(color: Int) { selectedColor = color }
    fun setSelectedFontColor(color: Int) { selectedFontColor = color }
    fun setUnselectedColor(color: Int) { unselectedColor = color }
    fun setUnselectedFontColor(color: Int) { unselectedFontColor = color }
    fun setSelectTransitionMS(ms: Int) { selectTransitionMs = ms }
    fun setDeselectTransitionMS(ms: Int) { deselectTransitionMs = ms }
    fun setChipListener(listener: ChipListener?) { this.listener = listener }

    fun addChips(labels: Array<String>) = labels.forEach { addChip(it) }

    private fun addChip(label: String) {
        val index = childCount
        val pad = (8 * resources.displayMetrics.density).toInt()
        addView(TextView(context).apply {
            text = label
            typeface?.let { setTypeface(it) }
            if (textSizePx > 0) setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx.toFloat())
            isAllCaps = allCaps
            setPadding(pad * 2, pad, pad * 2, pad)
            setTextColor(unselectedFontColor)
            background = TransitionDrawable(arrayOf(ColorDrawable(unselectedColor), ColorDrawable(selectedColor)))
            setOnClickListener { onChipClicked(index) }
        })
    }

    private fun setChipSelected(chip: TextView, selected: Boolean) {
        if (chip.isSelected == selected) return
        chip.isSelected = selected
        chip.setTextColor(if (selected) selectedFontColor else unselectedFontColor)
        val background = chip.background as TransitionDrawable
        if (selected) background.startTransition(selectTransitionMs) else background.reverseTransition(deselectTransitionMs)
    }

    private fun onChipClicked(index: Int) {
        val chip = getChildAt(index) as TextView
        if (chip.isSelected) {
            setChipSelected(chip, false)
            listener?.chipDeselected(index)
        } else {
            if (mode == Mode.SINGLE) {
                for (i in 0 until childCount) if (i != index) setChipSelected(getChildAt(i) as TextView, false)
            }
            setChipSelected(chip, true)
            listener?.chipSelected(index)
        }
    }
}

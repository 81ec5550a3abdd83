// Stand-in for LoadingButtonAndroid's CircularProgressButton (br.com.simplepass.loadingbutton):
// a button that shows a progress ring instead of its text, and takes no clicks, while it works.
package br.com.simplepass.loadingbutton.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class CircularProgressButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /** The text to put back; null while the button is idle. */
    private var idleText: CharSequence? = null
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    fun startAnimation() {
        if (idleText != null) return
        idleText = text
        text = ""
        isClickable = false
    }

    fun revertAnimation() {
        text = idleText ?: return
        idleText = null
        isClickable = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (idleText == null) return
        val radius = minOf(width, height) / 2f - 2 * ring.strokeWidth
        ring.color = currentTextColor
        canvas.drawArc(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius,
            -90f, 270f, false, ring)
    }
}

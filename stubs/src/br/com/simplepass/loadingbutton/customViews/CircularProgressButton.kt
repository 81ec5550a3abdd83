// Stand-in for LoadingButtonAndroid's CircularProgressButton (br.com.simplepass.loadingbutton): a button that
// morphs into a circle with a progress ring instead of its text, and takes no clicks, while it works.
package br.com.simplepass.loadingbutton.customViews

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import unnamed.ButtonHeightProvider
import unnamed.CircularButtonAnimatorFactory

class CircularProgressButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    /** The button before its first morph: its width and the layout size to put back after a revert. */
    class InitialState(@JvmField val initialWidth: Int, val layoutWidth: Int, val layoutHeight: Int)

    @JvmField var initialState: InitialState? = null
    @JvmField val presenter = ProgressButtonPresenter(this)

    /** The background whose corners are animated (a plain colour background becomes one). */
    val drawableBackground: GradientDrawable by lazy {
        background as? GradientDrawable ?: GradientDrawable().also { shape ->
            (background as? ColorDrawable)?.let { shape.setColor(it.color); background = shape }
        }
    }
    val initialCorner = 0f
    val finalCorner get() = finalHeight / 2f
    val finalHeight: Int by lazy(ButtonHeightProvider(2, this))
    val finalWidth: Int by lazy(ButtonHeightProvider(1, this))
    private val initialHeight: Int by lazy(ButtonHeightProvider(0, this))
    private val morphAnimator: AnimatorSet by lazy(CircularButtonAnimatorFactory(0, this))
    private val morphRevertAnimator: AnimatorSet by lazy(CircularButtonAnimatorFactory(1, this))
    private val ring = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3 * resources.displayMetrics.density
    }

    fun startAnimation() {
        if (presenter.idleText != null) return
        if (initialState == null) initialState = InitialState(width, layoutParams.width, layoutParams.height)
        morphRevertAnimator.cancel()
        morphAnimator.start()
    }

    fun revertAnimation() {
        if (presenter.idleText == null) return
        morphAnimator.cancel()
        morphRevertAnimator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!presenter.spinning) return
        val radius = minOf(width, height) / 2f - 2 * ring.strokeWidth
        ring.color = currentTextColor
        // Draws a fixed 270-degree arc that never moves, whereas the library's progress ring turns
        // and changes its sweep while the button loads.
        canvas.drawArc(width / 2f - radius, height / 2f - radius, width / 2f + radius, height / 2f + radius,
            -90f, 270f, false, ring)
    }

    companion object {
        /** The height before the first morph. */
        @JvmStatic fun initialHeight(button: CircularProgressButton) = button.initialHeight
    }
}

/** The button's steps at the start and end of each morph, run by the morphs' [br.com.simplepass.loadingbutton.MorphListener]. */
class ProgressButtonPresenter(private val view: CircularProgressButton) {
    /** The text to put back; null while the button is idle. */
    var idleText: CharSequence? = null
    /** The ring shows once the button is a circle. */
    var spinning = false

    fun morphStart() {
        idleText = view.text
        view.text = ""
        view.isClickable = false
    }

    fun morphEnd() {
        spinning = true
        view.invalidate()
    }

    fun morphRevertStart() {
        spinning = false
        view.text = idleText
        idleText = null
        view.isClickable = true
    }

    /** Gives the button back its layout size (match_parent, wrap_content ...) in place of the animated pixels. */
    fun morphRevertEnd() {
        val initial = view.initialState ?: return
        view.layoutParams.width = initial.layoutWidth
        view.layoutParams.height = initial.layoutHeight
        view.requestLayout()
    }
}

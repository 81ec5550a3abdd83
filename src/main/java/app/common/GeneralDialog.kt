/*
 * Builds a full-width dialog from a Builder's options. The init block inflates a fixed layout,
 * hides each part (icon, title, custom view, either button) whose Builder value is null, and fills
 * in the rest. A button click passes this GeneralDialog to the Builder's callback and does not
 * dismiss anything, so callbacks call dismiss() themselves. Use show(), not dialog.show(), because
 * show() also sets the full-width layout.
 */
package app.common

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.miravio.darukhane.R

class GeneralDialog(val builder: Builder, context: Context) {
    /**
     * This is assigned first in init, so dismiss and show always find it set.
     */
    lateinit var dialog: Dialog
    val decorView: View

    fun dismiss() = dialog.dismiss()


    fun show() {
        // The window layout is set just before showing, so the dialog fills the screen width and
        // wraps its content height.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }

    interface Callback {
        fun onResult(dialog: GeneralDialog)
    }

    /**
     * build() reads the icon, texts, custom view and cancelable flag once. The listeners are read
     * only when a button is clicked, so a listener assigned after build still takes effect.
     */
    class Builder(var context: Context) {
        var iconRes: Int? = null
        var title: String? = null
        var positiveText: String? = null
        var negativeText: String? = null
        var customView: View? = null
        var positiveListener: Callback? = null
        var negativeListener: Callback? = null
        var cancelable = true

        fun build() = GeneralDialog(this, context)
    }

    init {
        dialog = Dialog(context)
        val window = dialog.window!!
        // The no-title feature must be requested before setContentView; the framework throws if it
        // is requested afterwards.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.layout_general_dialog)

        dialog.findViewById<ImageView>(R.id.ivDialogIcon).run {
            if (builder.iconRes == null) {
                visibility = View.GONE
            } else {
                setImageResource(builder.iconRes!!)
            }
        }
        dialog.findViewById<TextView>(R.id.tvDialogTitle).run {
            if (builder.title == null) {
                visibility = View.GONE
            } else {
                text = builder.title
            }
        }

        dialog.findViewById<FrameLayout>(R.id.flDialogCustomView).run {
            if (builder.customView == null) {
                visibility = View.GONE
            } else {
                // addView throws if customView already has a parent, so the same view cannot be
                // placed in a second dialog while it is still attached to the first.
                addView(builder.customView)
            }
        }

        dialog.findViewById<Button>(R.id.btnDialogPositive).run {
            if (builder.positiveText == null) {
                visibility = View.GONE
            } else {
                text = builder.positiveText
                // If positiveListener is null, the button stays visible but a click does nothing.
                setOnClickListener { builder.positiveListener?.onResult(this@GeneralDialog) }
            }
        }

        dialog.findViewById<Button>(R.id.btnDialogNegative).run {
            if (builder.negativeText == null) {
                visibility = View.GONE
            } else {
                text = builder.negativeText
                setOnClickListener { builder.negativeListener?.onResult(this@GeneralDialog) }
            }
        }
        dialog.setCancelable(builder.cancelable)
        decorView = dialog.window!!.decorView
    }
}

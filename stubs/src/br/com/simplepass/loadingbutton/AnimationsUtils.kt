// Stand-in for LoadingButtonAndroid's animation helpers (br.com.simplepass.loadingbutton): the corner, width
// and height animators of the button's morph, and the listener that runs the morph's start and end steps.
package br.com.simplepass.loadingbutton

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View

fun cornerAnimator(drawable: GradientDrawable, from: Float, to: Float): Animator =
    ValueAnimator.ofFloat(from, to).apply { addUpdateListener { drawable.cornerRadius = it.animatedValue as Float } }

fun widthAnimator(view: View, from: Int, to: Int): Animator = ValueAnimator.ofInt(from, to).apply {
    addUpdateListener { view.layoutParams.width = it.animatedValue as Int; view.requestLayout() }
}

fun heightAnimator(view: View, from: Int, to: Int): Animator = ValueAnimator.ofInt(from, to).apply {
    addUpdateListener { view.layoutParams.height = it.animatedValue as Int; view.requestLayout() }
}

/** Runs [start] when the morph starts and [end] when it ends or is cancelled. */
class MorphListener(private val end: Runnable, private val start: Runnable) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) = start.run()
    override fun onAnimationEnd(animation: Animator) = end.run()
}

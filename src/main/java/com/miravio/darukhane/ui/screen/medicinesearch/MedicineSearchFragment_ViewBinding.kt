/*
 * Binds each of MedicineSearchFragment's view fields by id and casts it to the declared type;
 * Utils.findRequiredView fails when an id is missing. It also attaches debounced click handlers to
 * the close icon and the error view. Close clears the search text if there is any, and otherwise
 * hides the keyboard and navigates up. Tapping the error view retries the view model's retryable
 * failure.
 */
package com.miravio.darukhane.ui.screen.medicinesearch

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.miravio.darukhane.R
import com.miravio.darukhane.component.ErrorSnackbarView

/**
 * All binding happens in init, so constructing this with the fragment and its root view is the
 * whole bind step.
 */
class MedicineSearchFragment_ViewBinding(target: MedicineSearchFragment, source: View) : Unbinder {
    init {
        // The description string only appears in the error raised when the view is absent or of
        // the wrong type.
        val closeView = Utils.findRequiredView(source, R.id.ivDrugSearchClose, "field 'mIvClose' and method 'onCloseClick'")
        target.mIvClose = Utils.castView(closeView, R.id.ivDrugSearchClose, "field 'mIvClose'", ImageView::class.java)
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot both clear the
        // text and navigate away.
        closeView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Clearing the text fires the fragment's TextWatcher, which swaps the icon to the
                // back image, so the next tap leaves the screen.
                if (target.mEditText.text.isNotEmpty()) {
                    target.mEditText.text.clear()
                } else {
                    val activity = target.requireActivity()
                    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((activity.currentFocus ?: View(activity)).windowToken, 0)
                    target.viewModel.navigateUp()
                }
            }
        })
        target.mTvEmpty = Utils.castView(
            Utils.findRequiredView(source, R.id.tvDrugSearchEmpty, "field 'mTvEmpty'"),
            R.id.tvDrugSearchEmpty, "field 'mTvEmpty'", TextView::class.java
        )
        val errorView = Utils.findRequiredView(source, R.id.error, "field 'errorSnackBarView' and method 'onErrorClick'")
        target.errorSnackBarView = Utils.castView(errorView, R.id.error, "field 'errorSnackBarView'", ErrorSnackbarView::class.java)
        errorView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                // Nothing happens if there is no retryable failure or it holds no retryable.
                target.viewModel.retryableFailure?.retryable?.retry()
            }
        })
        target.mLoading = Utils.castView(
            Utils.findRequiredView(source, R.id.pbDrugSearch, "field 'mLoading'"),
            R.id.pbDrugSearch, "field 'mLoading'", ProgressBar::class.java
        )
        // The close listener reads mEditText only when clicked, so assigning it after the listener
        // is created is safe.
        target.mEditText = Utils.castView(
            Utils.findRequiredView(source, R.id.etDrugSearch, "field 'mEditText'"),
            R.id.etDrugSearch, "field 'mEditText'", EditText::class.java
        )
        target.mRecyclerView = Utils.castView(
            Utils.findRequiredView(source, R.id.rvDrugSearch, "field 'mRecyclerView'"),
            R.id.rvDrugSearch, "field 'mRecyclerView'", RecyclerView::class.java
        )
    }

    override fun unbind() {}
}

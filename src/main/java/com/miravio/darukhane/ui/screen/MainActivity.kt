/*
 * Hosts the search flow and a bottom sheet, and routes the back button through several UI states
 * before the app may close. onCreate subscribes handlers to the shared SearchViewModel's events.
 * It turns any collapse of the sheet into hidden and adds one to a launch counter that decides
 * when to ask for a rating. onBackPressed first hides an expanded sheet. It then lets the top
 * child fragment of the primary navigation fragment decide. A Cancelable fragment steps through
 * the rate sheet, search and pharmacy sheet states, a Session fragment is stopped or closed, and
 * anything else gets default handling.
 */
package com.miravio.darukhane.ui.screen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.SearchStatus
import app.prefs.AppPreferences
import app.ui.nav.BaseActivity
import app.ui.nav.Cancelable
import app.ui.nav.Event
import app.ui.nav.EventObserver
import app.ui.nav.Session
import app.common.GeneralDialog
import app.common.SettingsHolder
import app.rating.RatingClickListener
import app.rating.RemindLaterClickListener
import app.rating.ReviewPrompt
import app.rating.SearchStatusHandler
import app.rating.SearchViewModel
import app.rating.ShowMedicineDetailAction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.willy.ratingbar.ScaleRatingBar

class MainActivity : BaseActivity() {
    val tag: String = MainActivity::class.java.simpleName
    val searchFragmentTag: String = "search_fragment"

    @BindView(R.id.bottom_sheet) lateinit var mBottomSheet: ConstraintLayout
    @BindView(R.id.search_container_view) lateinit var mSearchContainer: FragmentContainerView
    lateinit var mSheetBehavior: BottomSheetBehavior<ViewGroup>
    lateinit var mSharedViewModel: SearchViewModel
    private lateinit var mRateManager: SettingsHolder
    private lateinit var mRateDialogHandler: ReviewPrompt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ButterKnife.bind(this)

        // Scoped to this activity, so fragments that ask for SearchViewModel with the activity as
        // owner share this instance and its events.
        mSharedViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(application)).get(SearchViewModel::class.java)
        mSharedViewModel.medicineDetail.observe(this, EventObserver(ShowMedicineDetailAction(this)))
        mSharedViewModel.searchStatus.observe(this, EventObserver(SearchStatusHandler(this)))

        mSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
        // The sheet starts hidden; it only appears when some other code sets a visible state.
        mSheetBehavior.state = STATE_HIDDEN
        mSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A drag that settles in the collapsed state is turned into hidden, so the sheet
                // is either expanded or gone, never left peeking.
                if (newState == STATE_COLLAPSED) {
                    mSheetBehavior.state = STATE_HIDDEN
                }
            }
        })

        mRateManager = SettingsHolder(AppPreferences())
        // Every onCreate adds one, including a recreation after a configuration change;
        // onBackPressed reads this count to decide whether to prompt for a rating.
        mRateManager.preferences.setRateCounter(mRateManager.preferences.getRateCounter() + 1)
        // onAccepted marks the rating done, which stops all later prompts; onDismissed finishes
        // the activity, so dismissing the prompt still completes the exit it interrupted.
        mRateDialogHandler = ReviewPrompt(this, object: ReviewPrompt.Callback {
            override fun onAccepted() {
                mRateManager.preferences.markRateDone()
            }

            override fun onDismissed() {
                finish()
            }
        })
    }

    /**
     * Each branch handles one press and returns, so order matters: an expanded sheet is hidden
     * first, even when the search or pharmacy sheet is also showing.
     */
    override fun onBackPressed() {
        if (mSheetBehavior.state == STATE_EXPANDED) {
            Log.d(tag, "Closing DrugDetail")
            mSheetBehavior.state = STATE_HIDDEN
            return
        }

        // If there is no navigation host, currentFragment ends up null; both type checks then fail
        // and the default back handling runs.
        val rootFragment = supportFragmentManager.primaryNavigationFragment
        val childFragmentManager = rootFragment?.childFragmentManager
        val currentFragment = (childFragmentManager?.fragments)?.last()

        if (currentFragment is Cancelable) {
            // The state steps run only when isFirstLoad is true; otherwise control goes straight
            // to the isCancelable check.
            if (mSharedViewModel.isFirstLoad) {
                if(mSharedViewModel.isRateSheetShown) {
                    Log.d(tag, "Closing RateBottomSheet")
                    mSharedViewModel.closeRateSheetEvent.value = Event(true)
                    return
                }

                // Show destroys the search; Hide closes any pharmacy sheet and shows the search
                // again, so a press with the search hidden brings it back instead of exiting.
                if (mSharedViewModel.currentSearchStatus() == SearchStatus.Show) {
                    Log.d(tag, "Destroying Search Fragment")
                    mSharedViewModel.destroySearch()
                    return
                }

                if(mSharedViewModel.currentSearchStatus() == SearchStatus.Hide){
                    if (mSharedViewModel.isPharmacySheetShown) {
                        Log.d(tag, "Closing PharmacyBottomSheet")
                        mSharedViewModel.closePharmacySheet("MainActivity -> onBackPressed")
                    }
                    Log.d(tag, "Showing Search Fragment")
                    mSharedViewModel.ensureNotDestroyed()
                    mSharedViewModel.searchStatus.value = Event(SearchStatus.Show)
                    return
                }

                // Reached only when the search status is neither Show nor Hide.
                if (mSharedViewModel.isPharmacySheetShown) {
                    Log.d(tag, "Closing PharmacyBottomSheet")
                    mSharedViewModel.closePharmacySheet("MainActivity -> onBackPressed")
                    return
                }
            }

            // A fragment that is not cancelable lets the activity exit, possibly through the
            // rating dialog; a cancelable one takes the press with no further action.
            if (!currentFragment.isCancelable()) {
                Log.d(tag, "MainActivity is closing...")
                val preferences = mRateManager.preferences
                // Ask for a rating on every tenth launch until the app has been rated
                if(!preferences.isRateDone() && preferences.getRateCounter().let { it != 0 && it % 10 == 0 }) {
                    val handler = mRateDialogHandler
                    GeneralDialog.Builder(handler.activity).apply {
                        iconRes = R.drawable.img_dialog_rate
                        title = context.getString(R.string.rate_title)
                        customView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_rate, null)
                        positiveText = context.getString(R.string.rate_submit)
                        negativeText = context.getString(R.string.rate_close)
                        positiveListener = RatingClickListener(handler)
                        negativeListener = RemindLaterClickListener(handler)
                        cancelable = false
                    }.build().apply {
                        // The handler gets the rating bar from the built dialog before it is
                        // shown, so RatingClickListener can read it.
                        handler.ratingBar = decorView.findViewById<ScaleRatingBar>(R.id.srbDialogRate)
                        show()
                    }
                }else {
                    finish()
                }
            }
        } else if (currentFragment is Session) {
            Log.d(tag, "currentFragment is CovidFragmentInterface")

            // A Session is stopped while active and closed otherwise; neither path calls super, so
            // the fragment controls what happens next.
            if (currentFragment.isActive()) {
                // On First Case: Covid bottom sheet is open
                Log.d(tag, "Closing Covid BottomSheet")
                currentFragment.stop()
            } else {
                // On Second Case: Covid bottom sheet is closed
                Log.d(tag, "Closing Covid")
                currentFragment.close()
            }

        } else {
            Log.d(tag, "Normal Back Press")
            // Only a fragment that is neither Cancelable nor Session, or a null one, reaches the
            // framework's default back handling.
            super.onBackPressed()
        }
    }
}

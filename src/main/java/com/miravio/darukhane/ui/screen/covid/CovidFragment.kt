/*
 * Shows a looping pager of stats items above a list of items, and opens a detail fragment in a
 * bottom sheet when an item is tapped. onCreateView binds the views, creates empty backing lists
 * and their adapters, and sets the sheet up hidden. onActivityCreated then registers three
 * observers on the view model, each handed this fragment, so they find those fields already set.
 * The Session methods read and drive the sheet state. Resume and pause toggle the pager's
 * auto-scroll, and the status bar is pink from resume until stop.
 */
package com.miravio.darukhane.ui.screen.covid

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.asksira.loopingviewpager.LoopingViewPager
import com.miravio.darukhane.R
import com.miravio.darukhane.component.ErrorSnackbarView
import com.miravio.darukhane.domain.Covid
import com.miravio.darukhane.domain.CovidStatsItem
import com.miravio.darukhane.ui.screen.covid.detail.CovidDetailFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.covid.view.CovidListAdapter
import app.covid.view.CovidListObserver
import app.covid.view.CovidStatsObserver
import app.covid.view.CovidStatsPagerAdapter
import app.covid.view.CovidViewModel
import app.covid.view.UiStateObserver
import app.divider.SpacingDecoration
import app.ui.nav.BaseFragment
import app.ui.nav.Session

class CovidFragment : BaseFragment<CovidViewModel>(), Session {
    /**
     * Tag used for this class's log lines.
     */
    val TAG = CovidFragment::class.java.simpleName
    
    @BindView(R.id.error)
    lateinit var errorSnackBarView: ErrorSnackbarView
    @BindView(R.id.tvCovidUpdate)
    lateinit var mTvUpdate: TextView
    @BindView(R.id.bottom_sheet)
    lateinit var mBottomSheet: ConstraintLayout
    @BindView(R.id.pbCovid)
    lateinit var mLoading: ProgressBar
    
    /**
     * Assigned in onCreateView, so isActive, stop and item clicks throw
     * UninitializedPropertyAccessException if reached before the view exists.
     */
    lateinit var mSheetBehavior: BottomSheetBehavior<ViewGroup>
    
    @BindView(R.id.vpCovidStats)
    lateinit var mViewPager: LoopingViewPager
    
    /**
     * Passed to the pager adapter at creation and returned by getViewPagerList.
     */
    lateinit var mViewPagerList: ArrayList<CovidStatsItem>
    
    lateinit var mViewPagerAdapter: CovidStatsPagerAdapter
    
    @BindView(R.id.rvCovid)
    lateinit var mRecyclerView: RecyclerView
    
    lateinit var mAdapter: CovidListAdapter
    
    /**
     * Backing list handed to the list adapter when it is built.
     */
    lateinit var mList: ArrayList<Covid>
    
    /**
     * Only the fully expanded state counts; dragging, settling and hidden all report false.
     */
    override fun isActive(): Boolean {
        return mSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }
    
    /**
     * Hiding the sheet leaves the detail fragment and its back stack entry in place.
     */
    override fun stop() {
        mSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
    
    override fun close() {
        viewModel.navigateUp()
    }
    
    @SuppressLint("ResourceType")
    fun applyStatusBarColor(color: Int) {
        // The window must draw system bar backgrounds for statusBarColor to take effect.
        requireActivity().window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = color
        }
    }
    
    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * added again for a new view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        
        viewModel.run {
            getUiState().observe(viewLifecycleOwner, UiStateObserver(this@CovidFragment))
            statsLiveData.observe(viewLifecycleOwner, CovidStatsObserver(this@CovidFragment))
            listLiveData.observe(viewLifecycleOwner, CovidListObserver(this@CovidFragment))
        }
    }
    
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_covid, container, false)
        ButterKnife.bind(this, root)
        mLoading.indeterminateDrawable
            .setTint(ContextCompat.getColor(requireContext(), R.color.colorPink))
        
        // INVISIBLE keeps the update text's layout space, while GONE removes the spinner and error
        // view from layout.
        mLoading.visibility = View.GONE
        mTvUpdate.visibility = View.INVISIBLE
        errorSnackBarView.visibility = View.GONE
        
        mViewPagerList = ArrayList<CovidStatsItem>()
        
        mViewPagerAdapter = CovidStatsPagerAdapter(requireContext(), mViewPagerList, true)
        mViewPager.adapter = mViewPagerAdapter
        
        mList = arrayListOf()
        
        mAdapter = CovidListAdapter(
            mList,
            { covid ->
                Log.d(TAG, "Covid item clicked")
                // Each tap replaces the container's fragment and adds one back stack entry, so
                // tapping three items leaves three entries.
                childFragmentManager.beginTransaction().run {
                    val fragment = CovidDetailFragment()
                    val bundle = Bundle()
                    // The tapped item travels to the detail fragment as a Parcelable under the key
                    // "covid".
                    bundle.putParcelable("covid", covid)
                    fragment.arguments = bundle
                    replace(R.id.flBottomSheetContainer, fragment)
                    addToBackStack(null)
                    commit()
                }
                
                // commit is asynchronous, so the sheet may begin expanding before the detail
                // fragment is attached.
                mSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        )
        
        val mLayoutManager = LinearLayoutManager(context)
        val itemDecoration = SpacingDecoration(10)
        
        mRecyclerView.apply {
            layoutManager = mLayoutManager
            addItemDecoration(itemDecoration)
            itemAnimator = DefaultItemAnimator()
            setHasFixedSize(false)
            isNestedScrollingEnabled = false
            adapter = mAdapter
        }
        
        // Throws IllegalArgumentException unless mBottomSheet's layout params carry a
        // BottomSheetBehavior inside a CoordinatorLayout.
        mSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
        // Starts hidden, so the sheet first appears only through an item click.
        mSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        mSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A collapsed sheet is hidden completely instead
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) mSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
            
            // Slide progress is not used.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        
        return root
    }
    
    override fun onPause() {
        super.onPause()
        // Stops the pager from auto-scrolling while the fragment is not in the foreground.
        mViewPager.pauseAutoScroll()
    }
    
    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // Pink is set on every resume because onStop switches the bar to blue.
        applyStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPink))
        mViewPager.resumeAutoScroll()
    }
    
    @SuppressLint("ResourceType")
    override fun onStop() {
        super.onStop()
        // Once stopped, the status bar stays blue until this fragment resumes again.
        applyStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
    }
    
    /**
     * No extra view cleanup is done here.
     */
    override fun onViewCleanup() {}
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
    
    /**
     * The store comes from this fragment's own viewModelStore, scoping the view model to the
     * fragment; it is created on the first read of viewModel, such as in onActivityCreated.
     */
    val viewModelLazy = createViewModelLazy(
        CovidViewModel::class,
        ViewModelStoreProvider(
            FragmentOwnerProvider(this@CovidFragment)
        ), ViewModelFactoryProvider
    )
    override val viewModel: CovidViewModel
        get() = viewModelLazy.value
    
    companion object {
        /**
         * Returns the fragment's current list and throws if onCreateView has not run yet.
         */
        @JvmStatic
        fun getViewPagerList(fragment: CovidFragment) = fragment.mViewPagerList
    }
}

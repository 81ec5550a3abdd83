/*
 * Hosts the home screen: medicine, map and bookmark child fragments in a non-swipeable view pager
 * driven by a bottom navigation bar. A tab tap goes to the HomeTabStack view model through openTab
 * and also switches the pager page directly. The view model's selectedTab events and two events
 * from a SearchViewModel shared at activity scope are observed through EventObserver handlers
 * registered in onActivityCreated. Back handling through isCancelable calls goBack on the tab
 * stack, then reports whether anything is left. The map tab is shown first when the view is
 * created.
 */
package com.miravio.darukhane.ui.screen.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.ui.nav.BaseFragment
import app.ui.nav.Cancelable
import app.ui.nav.EventObserver
import app.ui.nav.FragmentTabAdapter
import app.ui.nav.ViewModelFactory
import app.rating.SearchViewModel
import app.ui.home.HomeTabSelector
import app.ui.home.HomeTabStack
import app.ui.home.MapTabFactory
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.component.NonSwipeableViewPager
import com.miravio.darukhane.ui.screen.home.bookmark.BookmarkFragment
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.miravio.darukhane.ui.screen.home.medicine.MedicineFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import unnamed.HomeNavHandler

class HomeFragment : BaseFragment<HomeTabStack>(), BottomNavigationView.OnNavigationItemSelectedListener, Cancelable {
    private val tag = HomeFragment::class.java.simpleName
    /**
     * Scoped to this fragment, built through ViewModelFactory with MapTabFactory, and exposed to
     * BaseFragment as viewModel.
     */
    private val routerViewModel: HomeTabStack by viewModels { ViewModelFactory(MapTabFactory) }
    /**
     * Shared with the hosting activity, so events raised by other screens in that activity reach
     * this one.
     */
    private val stateViewModel: SearchViewModel by activityViewModels()
    override val viewModel: HomeTabStack
        get() = routerViewModel

    /**
     * Calls goBack before checking, so the result describes the stack after that step: true while
     * tabStack still has entries, false once it is empty.
     */
    override fun isCancelable(): Boolean {
        var stackHasItems = false
        viewModel.goBack()
        if (!viewModel.tabStack.isEmpty()) {
            Log.d(tag, "Stack has items")
            stackHasItems = true
        } else {
            Log.d(tag, "Stack is empty")
            stackHasItems = false
        }
        return stackHasItems
    }

    override fun onViewCleanup() {}
    /**
     * Maps a bottom-nav item id to a pager index in the order the fragments are added in
     * onCreateView: drug gives 0, map gives 1, and any other id gives 2, the bookmark page. The
     * switch is not animated.
     */
    private fun selectTab(selectedId: Int) {
        val position = when (selectedId) {
            R.id.home_tab_drug -> {
                0
            }
            R.id.home_tab_map -> {
                1
            }
            else -> {
                2
            }
        }
        mViewPager.setCurrentItem(position, false)
    }

    @BindView(R.id.vpHome) lateinit var mViewPager: NonSwipeableViewPager

    @BindView(R.id.bnvHome) lateinit var mBottomNavigationView: BottomNavigationView
    /**
     * Observing with viewLifecycleOwner ties each observer to the current view, so the observers
     * are removed when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        routerViewModel.selectedTab.observe(viewLifecycleOwner, EventObserver(HomeTabSelector(this)))
        stateViewModel.pharmacyShownEvent.observe(viewLifecycleOwner, EventObserver(HomeNavHandler(0, this)))
        stateViewModel.clearEvent.observe(viewLifecycleOwner, EventObserver(HomeNavHandler(1, this)))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        ButterKnife.bind(this, view)
        val adapter = FragmentTabAdapter(childFragmentManager)
        adapter.addFragment(MedicineFragment())
        adapter.addFragment(MapFragment())
        adapter.addFragment(BookmarkFragment())
        mViewPager.setAdapter(adapter)
        // With the limit equal to the page count (3), all pages stay alive offscreen, so switching
        // tabs does not recreate child fragments.
        mViewPager.setOffscreenPageLimit(adapter.count)
        selectTab(R.id.home_tab_map)
        // Set before the listener is attached, so this initial selection does not reach
        // onNavigationItemSelected or openTab.
        mBottomNavigationView.setSelectedItemId(R.id.home_tab_map)
        mBottomNavigationView.setOnNavigationItemSelectedListener(this)
        return view
    }

    /**
     * Returning true lets the bar show the tapped item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        viewModel.openTab(item.itemId)
        selectTab(item.itemId)
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

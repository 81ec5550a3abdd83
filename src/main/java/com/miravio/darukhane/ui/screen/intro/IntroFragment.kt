/*
 * Builds a three-page intro slider. Each page is an ItemFragment that receives its Intro through
 * arguments under the key "intro". The pages are collected in a FragmentTabAdapter and shown in a
 * ViewPager. The page count is handed to the view model, and the view model's pageEvents are
 * passed to an IntroPageSelector that holds this fragment. Selecting a page only changes the label
 * of the next button.
 */
package com.miravio.darukhane.ui.screen.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import app.intro.IntroPageSelector
import app.intro.IntroPageTransformer
import app.intro.IntroViewModel
import app.intro.IntroViewModelFactory
import app.ui.nav.BaseFragment
import app.ui.nav.EventObserver
import app.ui.nav.FragmentTabAdapter
import app.ui.nav.ViewModelFactory
import com.miravio.darukhane.domain.Intro

class IntroFragment : BaseFragment<IntroViewModel>() {

    override val viewModel by viewModels<IntroViewModel> { ViewModelFactory(IntroViewModelFactory) }

    @BindView(R.id.vpIntro)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.tvIntroNext)
    lateinit var mTvNext: TextView

    /**
     * Holds the pages in the order they are added, so index 0 is the rate page and index 2 is the
     * medicine page.
     */
    lateinit var mAdapter: FragmentTabAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_intro, container, false)
        ButterKnife.bind(this, view)

        mAdapter = FragmentTabAdapter(childFragmentManager)

        val rateIntro: Intro = Intro(
            R.drawable.img_intro_rate,
            R.drawable.img_intro_rate,
            R.drawable.img_intro_rate_dots,
            R.string.intro_rate
        )
        val ratePage = ItemFragment()
        val rateArgs = Bundle()
        // This key must match the one ItemFragment reads in onCreate, or that page gets no Intro.
        rateArgs.putParcelable("intro", rateIntro)
        ratePage.arguments = rateArgs
        mAdapter.addFragment(ratePage)

        val pharmacyIntro: Intro = Intro(
            R.drawable.img_intro_pharmacy,
            R.drawable.img_intro_pharmacy,
            R.drawable.img_intro_pharmacy_dots,
            R.string.intro_pharmacy
        )
        val pharmacyPage = ItemFragment()
        val pharmacyArgs = Bundle()
        pharmacyArgs.putParcelable("intro", pharmacyIntro)
        pharmacyPage.arguments = pharmacyArgs
        mAdapter.addFragment(pharmacyPage)

        val medicineIntro: Intro = Intro(
            R.drawable.img_intro_drug,
            R.drawable.img_intro_drug,
            R.drawable.img_intro_drug_dots,
            R.string.intro_medicine
        )
        val medicinePage = ItemFragment()
        val medicineArgs = Bundle()
        medicineArgs.putParcelable("intro", medicineIntro)
        medicinePage.arguments = medicineArgs
        mAdapter.addFragment(medicinePage)

        // This is assigned after all three pages are added, so the view model receives 3.
        viewModel.pageCount = mAdapter.count
        mViewPager.adapter = mAdapter
        mViewPager.setPageTransformer(false, IntroPageTransformer())
        // A limit equal to the page count keeps every page attached instead of rebuilding pages
        // while swiping.
        mViewPager.offscreenPageLimit = mAdapter.count
        // Opens on index 2, the medicine page, without animation. The listener is registered after
        // this call, so this jump does not trigger onPageSelected.
        mViewPager.setCurrentItem(mAdapter.count - 1, false)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only index 0, the rate page, shows the start label. Every other index shows the next
            // label.
            override fun onPageSelected(position: Int) {
                //position of selected page
                mTvNext.setText(if (position == 0) R.string.intro_start else R.string.intro_next)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCleanup() {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Using viewLifecycleOwner ends the observation when this fragment's view is destroyed.
        viewModel.pageEvents.observe(
            viewLifecycleOwner,
            EventObserver(IntroPageSelector(this)))
    }

}

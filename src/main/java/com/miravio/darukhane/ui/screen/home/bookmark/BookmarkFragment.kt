/*
 * Splits the bookmark tab into medicine and pharmacy pages in a ViewPager, with a RadioGroup of
 * filter buttons built in code acting as its tabs. The two views stay in sync through ids, because
 * each button id is its page index plus one. Checking a button moves the pager, and selecting a
 * page checks the matching button. Fragments and titles are added to the adapter in the same
 * order, and the pager starts on the last page, pharmacy.
 */
package com.miravio.darukhane.ui.screen.home.bookmark

import android.graphics.Typeface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.home.pager.HomePagerAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.home.bookmark.medicine.BookmarkMedicineFragment
import com.miravio.darukhane.ui.screen.home.bookmark.pharmacy.BookmarkPharmacyFragment

class BookmarkFragment : Fragment(), ViewPager.OnPageChangeListener {
    @BindView(R.id.rgBookmark) lateinit var mRadioGroup: RadioGroup

    @BindView(R.id.vpBookmark) lateinit var mViewPager: ViewPager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_home_bookmark, container, false)
        ButterKnife.bind(this, view)
        val pagerAdapter = HomePagerAdapter(childFragmentManager)
        val medicineFragment = BookmarkMedicineFragment()
        val medicineTitle = getString(R.string.bookmark_medicine)
        pagerAdapter.fragments.add(medicineFragment)
        pagerAdapter.titles.add(medicineTitle)
        val pharmacyFragment = BookmarkPharmacyFragment()
        val pharmacyTitle = getString(R.string.bookmark_pharmacy)
        pagerAdapter.fragments.add(pharmacyFragment)
        pagerAdapter.titles.add(pharmacyTitle)
        mViewPager.setAdapter(pagerAdapter)
        mViewPager.addOnPageChangeListener(this)
        // Filter button ids are the page index plus one
        addFilterButton(1, getString(R.string.bookmark_medicine))
        addFilterButton(2, getString(R.string.bookmark_pharmacy))
        // For example, checkedId 2 scrolls smoothly to page 1, pharmacy. A check made from
        // onPageSelected also fires this listener, which only re-selects the page already shown.
        mRadioGroup.setOnCheckedChangeListener { group, checkedId -> mViewPager.setCurrentItem(checkedId - 1, true) }
        // getCount() is 2 here, so the pager opens on page 1. Because the page changes from 0,
        // onPageSelected runs and checks button 2.
        mViewPager.setCurrentItem(pagerAdapter.getCount() - 1)
        return view
    }

    /**
     * Builds a radio button styled by the FilterRadioButton theme wrapper, passing defStyleAttr 0
     * so no default style attribute is applied. Size and left margin come from dimension
     * resources, and the font comes from the asset path in a string resource. The id is set by
     * hand, so it must match the page-plus-one scheme.
     */
    private fun addFilterButton(buttonId: Int, title: String) {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.FilterRadioButton)
        val filterRadio = RadioButton(contextThemeWrapper, null, 0)
        filterRadio.id = buttonId
        filterRadio.text = title
        filterRadio.setWidth(resources.getDimension(R.dimen.filter_width).toInt())
        filterRadio.setHeight(resources.getDimension(R.dimen.filter_height).toInt())
        // The typeface is loaded from assets again on every call, once per button.
        val font = Typeface.createFromAsset(requireActivity().assets, getString(R.string.default_font_regular_path))
        filterRadio.typeface = font
        val params = RadioGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        params.setMargins(resources.getDimension(R.dimen.filter_margin).toInt(), 0, 0, 0)
        mRadioGroup.addView(filterRadio, params)
    }

    /**
     * Page 0 checks button 1 and page 1 checks button 2, which keeps the filter row matched to
     * swipes.
     */
    override fun onPageSelected(position: Int) {
        mRadioGroup.check(position + 1)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

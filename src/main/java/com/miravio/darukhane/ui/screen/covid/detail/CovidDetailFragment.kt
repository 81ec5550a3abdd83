/*
 * Shows the detail screen for one Covid item passed in the fragment arguments under the key
 * "covid". onCreate reads that parcelable once. onCreateView, which runs after it, binds the
 * views, loads the item's detail icon into the header image and sets the title. It then hands the
 * item's list to a CovidDetailAdapter shown in a vertical RecyclerView.
 */
package com.miravio.darukhane.ui.screen.covid.detail

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ImageRequestBuilder
import app.divider.SpacingDecoration
import app.ui.covid.detail.CovidDetailAdapter
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Covid

class CovidDetailFragment : Fragment() {

    private val tag = CovidDetailFragment::class.java.simpleName
    private lateinit var mAdapter: CovidDetailAdapter
    /**
     * Set only in onCreate, and stays null when the fragment was created without arguments.
     */
    private var mCovid: Covid? = null
    @BindView(R.id.rvCovidDetail) lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.ivCovidDetailIcon) lateinit var mIvIcon: ImageView
    @BindView(R.id.tvCovidDetailTitle) lateinit var mTvTitle: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            mCovid = args.getParcelable("covid")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_covid_detail, container, false)
        ButterKnife.bind(this, view)
        val iconRequest = ImageRequestBuilder(requireContext())
        // Requires mCovid to have been filled from the arguments in onCreate; without a "covid"
        // entry the !! dereference throws here.
        iconRequest.data = mCovid!!.detailIcon
        iconRequest.into(mIvIcon)
        // A null title shows as an empty string rather than the text "null".
        mTvTitle.text = mCovid?.title ?: ""
        Log.d(tag, "mCovid list size -> " + mCovid!!.list.size)
        // The adapter gets the item's list as is; its size is logged just above for checking what
        // arrived.
        mAdapter = CovidDetailAdapter(mCovid!!.list)
        val layoutManager = LinearLayoutManager(this.context)
        val itemDecoration = SpacingDecoration(10)
        mRecyclerView.apply {
            this.layoutManager = layoutManager
            addItemDecoration(itemDecoration)
            itemAnimator = DefaultItemAnimator()
            this.adapter = mAdapter
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

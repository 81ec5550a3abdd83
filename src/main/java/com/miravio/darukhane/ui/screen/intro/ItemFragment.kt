/*
 * Shows one intro page. The Intro read from the fragment arguments in onCreate supplies the image,
 * text and dots resources that onCreateView sets on the inflated views.
 */
package com.miravio.darukhane.ui.screen.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Intro

class ItemFragment : Fragment() {

    /**
     * Stays null when the fragment has no arguments or the arguments hold no "intro" entry.
     */
    var intro: Intro? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            intro = arguments.getParcelable("intro")
        }
    }

    @BindView(R.id.ivIntroImage)
    lateinit var mIvImage: ImageView

    @BindView(R.id.tvIntroText)
    lateinit var mTvText: TextView

    @BindView(R.id.ivIntroDots)
    lateinit var mIvDots: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_intro_item, container, false)
        ButterKnife.bind(this, view)
        // Relies on onCreate having set intro. If intro is null, each !! here throws a
        // NullPointerException while the view is being created.
        mIvImage.setImageResource(intro!!.image)
        mTvText.setText(intro!!.text)
        mIvDots.setImageResource(intro!!.dots)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

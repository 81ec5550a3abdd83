/*
 * Loads one image by URL into a zoomable view as soon as the view is created.
 */
package com.miravio.darukhane.ui.screen.image

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.imageviewer.ImageFragmentArgs
import butterknife.ButterKnife
import com.miravio.darukhane.R
import com.miravio.darukhane.component.ZoomableImageView
import com.squareup.picasso.Picasso

/** The image of [ImageFragmentArgs.imageURL], loaded by Picasso into a view that zooms. */
class ImageFragment : Fragment() {

    lateinit var mImageView: ZoomableImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_image, container, false)
        ButterKnife.bind(this, view)
        // requireArguments throws if no bundle was set, so the fragment must be given one that
        // ImageFragmentArgs can read. Picasso loads asynchronously and fills the view when the
        // image arrives.
        Picasso.get().load(ImageFragmentArgs.fromBundle(requireArguments()).imageURL).into(mImageView)
        return view
    }
}

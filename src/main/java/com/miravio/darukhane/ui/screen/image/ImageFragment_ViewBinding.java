/*
 * Binds the zoomable image view into the image fragment and makes the close button finish the
 * hosting activity instead of popping a back stack entry.
 */
package com.miravio.darukhane.ui.screen.image;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ZoomableImageView;

public final class ImageFragment_ViewBinding implements Unbinder {
    public ImageFragment_ViewBinding(final ImageFragment imageFragment, View view) {
        imageFragment.mImageView = Utils.castView(Utils.findRequiredView(view, R.id.ivImage, "field 'mImageView'"), R.id.ivImage, "field 'mImageView'", ZoomableImageView.class);
        // The image screen is an activity of its own (ImageActivity): closing finishes it.
        Utils.findRequiredView(view, R.id.ivImageClose, "method 'onCloseClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // requireActivity throws if the fragment is no longer attached, and the debounce
                // stops a quick double tap from running this twice.
                imageFragment.requireActivity().finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

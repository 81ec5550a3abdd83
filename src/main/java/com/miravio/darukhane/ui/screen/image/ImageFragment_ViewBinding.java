package com.miravio.darukhane.ui.screen.image;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.Unbinder;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ZoomableImageView;

import r.b.b;
import r.b.c;

import w.p.c.j;

public final class ImageFragment_ViewBinding implements Unbinder {
    public ImageFragment_ViewBinding(final ImageFragment imageFragment, View view) {
        imageFragment.mImageView = c.a(c.b(view, R.id.ivImage, "field 'mImageView'"), R.id.ivImage, "field 'mImageView'", ZoomableImageView.class);
        // The NavController is looked up on every click rather than stored, so it always comes
        // from the nav host currently holding this fragment.
        c.b(view, R.id.ivImageClose, "method 'onCloseClicked'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                ImageFragment imageFragment2 = imageFragment;
                j.f(imageFragment2, "$this$findNavController");
                // findNavController throws IllegalStateException if the fragment is not inside a
                // nav host.
                NavController controller = NavHostFragment.findNavController(imageFragment2);
                j.b(controller, "NavHostFragment.findNavController(this)");
                controller.e();
            }
        });
    }
}

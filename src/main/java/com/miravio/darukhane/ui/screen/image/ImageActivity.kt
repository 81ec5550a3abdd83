/*
 * A single-fragment activity whose only work is to place ImageFragment over the content view on
 * first creation.
 */
package com.miravio.darukhane.ui.screen.image

import android.os.Bundle
import app.ui.nav.BaseActivity

/**
 * Shows one image full screen: the bundle ImageOpener puts under "args_image" becomes the
 * arguments of ImageFragment.
 */
class ImageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a restore, the fragment manager brings the fragment back
        // itself, and adding another would stack two.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, ImageFragment().apply { arguments = intent.getBundleExtra("args_image") })
            .commit()
    }
}

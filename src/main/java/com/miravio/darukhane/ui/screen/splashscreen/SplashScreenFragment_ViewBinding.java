/*
 * Wires the splash screen's error bar, progress bar and Play services bottom sheet to the fragment
 * and sets two click handlers. Tapping the error bar calls fetchDeviceIdentity again, and the
 * download button opens the store listing for Play services. Every id is required, so a layout
 * that lacks one of them throws at bind time.
 */
package com.miravio.darukhane.ui.screen.splashscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ErrorSnackbarView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SplashScreenFragment_ViewBinding implements Unbinder {
    public SplashScreenFragment_ViewBinding(final SplashScreenFragment splashScreenFragment, View view) {
        View errorView = Utils.findRequiredView(view, R.id.error, "field 'errorSnackBarView' and method 'onErrorClick'");
        splashScreenFragment.errorSnackBarView = Utils.castView(errorView, R.id.error, "field 'errorSnackBarView'", ErrorSnackbarView.class);
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the medicine screen, this retry needs no stored failure: every tap starts
                // the identity fetch again directly.
                splashScreenFragment.fetchDeviceIdentity();
            }
        });
        splashScreenFragment.progressBar = Utils.castView(Utils.findRequiredView(view, R.id.pbSplashScreen, "field 'progressBar'"), R.id.pbSplashScreen, "field 'progressBar'", ProgressBar.class);
        splashScreenFragment.mBottomSheet = Utils.castView(Utils.findRequiredView(view, R.id.bottom_sheet_playservices, "field 'mBottomSheet'"), R.id.bottom_sheet_playservices, "field 'mBottomSheet'", ConstraintLayout.class);
        Utils.findRequiredView(view, R.id.clPlayServicesDownload, "method 'onGooglePlayServicesDownload'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The store address fixes the listing's language to English whatever language the
                // device uses.
                splashScreenFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en")));
            }
        });
    }

    @Override
    public void unbind() {
    }
}

package com.miravio.darukhane.ui.screen.splashscreen;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ErrorSnackbarView;

import r.b.b;
import r.b.c;

public final class SplashScreenFragment_ViewBinding implements Unbinder {
    public SplashScreenFragment_ViewBinding(final SplashScreenFragment splashScreenFragment, View view) {
        View errorView = c.b(view, R.id.error, "field 'errorSnackBarView' and method 'onErrorClick'");
        splashScreenFragment.errorSnackBarView = c.a(errorView, R.id.error, "field 'errorSnackBarView'", ErrorSnackbarView.class);
        // Tapping the error view calls fetchDeviceIdentity directly, instead of going through a
        // view model's recorded retryable failure as the medicine screen does.
        errorView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                splashScreenFragment.fetchDeviceIdentity();
            }
        });
        splashScreenFragment.progressBar = c.a(c.b(view, R.id.pbSplashScreen, "field 'progressBar'"), R.id.pbSplashScreen, "field 'progressBar'", ProgressBar.class);
        splashScreenFragment.mBottomSheet = c.a(c.b(view, R.id.bottom_sheet_playservices, "field 'mBottomSheet'"), R.id.bottom_sheet_playservices, "field 'mBottomSheet'", ConstraintLayout.class);
        c.b(view, R.id.clPlayServicesDownload, "method 'onGooglePlayServicesDownload'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                // Opens the Play Store page for Google Play services; hl=en asks for the English
                // listing.
                splashScreenFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms&hl=en")));
            }
        });
    }
}

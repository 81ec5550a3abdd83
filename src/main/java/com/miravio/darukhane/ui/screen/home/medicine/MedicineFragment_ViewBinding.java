package com.miravio.darukhane.ui.screen.home.medicine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ErrorSnackbarView;

import p.v.a;

import r.b.b;
import r.b.c;

import app.domain.retry.Retryable;
import app.domain.retry.RetryableFailure;

public final class MedicineFragment_ViewBinding implements Unbinder {
    public MedicineFragment_ViewBinding(final MedicineFragment medicineFragment, View view) {
        // The same view is bound as the error field and also receives the retry click, so both
        // must refer to id error.
        View errorView = c.b(view, R.id.error, "field 'errorSnackBarView' and method 'onErrorClick'");
        medicineFragment.errorSnackBarView = c.a(errorView, R.id.error, "field 'errorSnackBarView'", ErrorSnackbarView.class);
        errorView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                // A tap does nothing unless a failure is recorded and it carries a retryable;
                // either being null makes the click a no-op.
                RetryableFailure retryableFailure = medicineFragment.getViewModel().retryableFailure;
                if (retryableFailure != null) {
                    Retryable retryable = retryableFailure.retryable;
                    if (retryable != null) {
                        retryable.retry();
                    }
                }
            }
        });
        medicineFragment.mLoading = c.a(c.b(view, R.id.pbDrug, "field 'mLoading'"), R.id.pbDrug, "field 'mLoading'", ProgressBar.class);
        medicineFragment.mRecyclerView = c.a(c.b(view, R.id.rvDrug, "field 'mRecyclerView'"), R.id.rvDrug, "field 'mRecyclerView'", RecyclerView.class);
        c.b(view, R.id.clDrugSearch, "method 'onSearchClick'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                medicineFragment.getViewModel().navigate(new a(R.id.action_homeFragment_to_drugSearchFragment));
            }
        });
        c.b(view, R.id.tvDrugSource, "method 'onSourceClicked'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                // Opens an external viewer for the source page; startActivity throws
                // ActivityNotFoundException if no app can handle the link.
                medicineFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://drug-info.example/source/m/")));
            }
        });
    }
}

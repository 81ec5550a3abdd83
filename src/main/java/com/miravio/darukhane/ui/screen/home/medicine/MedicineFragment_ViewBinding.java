/*
 * Wires the medicine home screen's views to the fragment's fields and attaches three click
 * handlers: the error bar retries the last failed operation, the search box navigates to drug
 * search, and the source label opens a web page through ACTION_VIEW. Each lookup uses
 * ButterKnife's required-view helper, so a layout that lacks any of these ids fails at bind time
 * with the quoted field or method name in the message. The debouncing listener ignores further
 * clicks until the current click has been handled.
 */
package com.miravio.darukhane.ui.screen.home.medicine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ErrorSnackbarView;

import androidx.navigation.ActionOnlyNavDirections;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.domain.retry.Retryable;
import app.domain.retry.RetryableFailure;

public final class MedicineFragment_ViewBinding implements Unbinder {
    public MedicineFragment_ViewBinding(final MedicineFragment medicineFragment, View view) {
        View errorView = Utils.findRequiredView(view, R.id.error, "field 'errorSnackBarView' and method 'onErrorClick'");
        medicineFragment.errorSnackBarView = Utils.castView(errorView, R.id.error, "field 'errorSnackBarView'", ErrorSnackbarView.class);
        // The failure is read from the view model at tap time, and when there is no failure or no
        // retry action the tap does nothing.
        errorView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                RetryableFailure retryableFailure = medicineFragment.getViewModel().getRetryableFailure();
                if (retryableFailure != null) {
                    Retryable retryable = retryableFailure.getRetryable();
                    if (retryable != null) {
                        retryable.retry();
                    }
                }
            }
        });
        medicineFragment.mLoading = Utils.castView(Utils.findRequiredView(view, R.id.pbDrug, "field 'mLoading'"), R.id.pbDrug, "field 'mLoading'", ProgressBar.class);
        medicineFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.rvDrug, "field 'mRecyclerView'"), R.id.rvDrug, "field 'mRecyclerView'", RecyclerView.class);
        // The search container is looked up only as a click target, so it is not stored on the
        // fragment.
        Utils.findRequiredView(view, R.id.clDrugSearch, "method 'onSearchClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                medicineFragment.getViewModel().navigate(new ActionOnlyNavDirections(R.id.action_homeFragment_to_drugSearchFragment));
            }
        });
        Utils.findRequiredView(view, R.id.tvDrugSource, "method 'onSourceClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Fragment.startActivity needs the fragment to be attached to an activity at tap
                // time.
                medicineFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://drug-info.example/source/m/")));
            }
        });
    }

    @Override
    public void unbind() {
    }
}

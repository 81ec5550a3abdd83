/*
 * Connects a covid screen fragment to its inflated layout. The constructor finds each view by id
 * under `source`, casts it to its widget type and stores it on the fragment, then attaches
 * debounced click handlers. The error view's handler asks the fragment's view model to retry, the
 * close icon's handler asks it to close, and the source label opens an external page. Handlers
 * call `getViewModel()` at tap time, not at bind time, so the fragment must be able to return its
 * view model before the first click.
 */
package com.miravio.darukhane.ui.screen.covid;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.miravio.darukhane.R;
import com.miravio.darukhane.component.ErrorSnackbarView;

public final class CovidFragment_ViewBinding implements Unbinder {
  public CovidFragment_ViewBinding(final CovidFragment target, View source) {
    // Each required lookup throws with the quoted field name if the id is missing under `source`
    // or the view is of another class, so the layout and these fields have to change together.
    target.mBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sheet, "field 'mBottomSheet'"), R.id.bottom_sheet, "field 'mBottomSheet'", ConstraintLayout.class);
    View view;
    // The error view is both a stored field and a click target, so it is found once and the same
    // reference is cast and given the listener.
    view = Utils.findRequiredView(source, R.id.error, "field 'errorSnackBarView' and method 'onErrorClick'");
    target.errorSnackBarView = Utils.castView(view, R.id.error, "field 'errorSnackBarView'", ErrorSnackbarView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        Log.d("F", "F");
        target.getViewModel().retry();
      }
    });
    target.mLoading = Utils.castView(Utils.findRequiredView(source, R.id.pbCovid, "field 'mLoading'"), R.id.pbCovid, "field 'mLoading'", ProgressBar.class);
    target.mTvUpdate = Utils.castView(Utils.findRequiredView(source, R.id.tvCovidUpdate, "field 'mTvUpdate'"), R.id.tvCovidUpdate, "field 'mTvUpdate'", TextView.class);
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vpCovidStats, "field 'mViewPager'"), R.id.vpCovidStats, "field 'mViewPager'", LoopingViewPager.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rvCovid, "field 'mRecyclerView'"), R.id.rvCovid, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivCovidClose, "method 'onCloseClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getViewModel().close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCovidSource, "method 'onSourceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `startActivity` is called on the fragment itself, so the fragment has to be attached to
        // an activity when the label is tapped.
        target.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/source/m/")));
      }
    });
  }

  @Override
  public void unbind() {
  }
}

/*
 * Connects a map screen fragment to its layout and wires its tap handlers. The constructor first
 * fills the pharmacy sheet, rating sheet and disabled-state fields, then the location icon, search
 * bar and area-search button, then attaches click listeners. Handlers read fragment state at tap
 * time: `getViewModel()`, `getPharmacyViewModel()`, `mIsMapReady`, `mMap` and
 * `mSheetBehaviorRate`. The fragment must prepare these before taps arrive, since binding does not
 * set them. The location and corona handlers log an analytics event through the map view model
 * before they act.
 */
package com.miravio.darukhane.ui.screen.home.map;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.nav.Event;
import app.map.viewmodel.callbacks.MapViewModel;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.miravio.darukhane.R;
import com.miravio.darukhane.domain.SearchStatus;
import com.willy.ratingbar.ScaleRatingBar;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class MapFragment_ViewBinding implements Unbinder {
  public MapFragment_ViewBinding(final MapFragment target, View source) {
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // class. Renaming an id or changing a widget type therefore needs matching edits here and in
    // the layout, and a failure stops every assignment after it.
    target.mBottomSheet = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sheet_pharmacy, "field 'mBottomSheet'"), R.id.bottom_sheet_pharmacy, "field 'mBottomSheet'", ConstraintLayout.class);
    target.mBottomSheetRate = Utils.castView(Utils.findRequiredView(source, R.id.bottom_sheet_rate, "field 'mBottomSheetRate'"), R.id.bottom_sheet_rate, "field 'mBottomSheetRate'", ConstraintLayout.class);
    // The field is the frame `flMapCorona`, while the corona click handler further down is
    // attached to `ivMapCorona`, a different view id.
    target.mCoronaButton = Utils.castView(Utils.findRequiredView(source, R.id.flMapCorona, "field 'mCoronaButton'"), R.id.flMapCorona, "field 'mCoronaButton'", FrameLayout.class);
    target.mSrbRate = Utils.castView(Utils.findRequiredView(source, R.id.srbRate, "field 'mSrbRate'"), R.id.srbRate, "field 'mSrbRate'", ScaleRatingBar.class);
    target.mTvRate = Utils.castView(Utils.findRequiredView(source, R.id.tvRateDetail, "field 'mTvRate'"), R.id.tvRateDetail, "field 'mTvRate'", TextView.class);
    target.mCbPharmacyBookmark = Utils.castView(Utils.findRequiredView(source, R.id.cbPharmacyBookmark, "field 'mCbPharmacyBookmark'"), R.id.cbPharmacyBookmark, "field 'mCbPharmacyBookmark'", CheckBox.class);
    target.mTvPharmacyName = Utils.castView(Utils.findRequiredView(source, R.id.tvPharmacyName, "field 'mTvPharmacyName'"), R.id.tvPharmacyName, "field 'mTvPharmacyName'", TextView.class);
    target.mIvPharmacyVIP = Utils.castView(Utils.findRequiredView(source, R.id.ivPharmacyVIP, "field 'mIvPharmacyVIP'"), R.id.ivPharmacyVIP, "field 'mIvPharmacyVIP'", ImageView.class);
    target.mTvPharmacyType = Utils.castView(Utils.findRequiredView(source, R.id.tvPharmacyType, "field 'mTvPharmacyType'"), R.id.tvPharmacyType, "field 'mTvPharmacyType'", TextView.class);
    target.mTvPharmacyRatePoint = Utils.castView(Utils.findRequiredView(source, R.id.tvPharmacyRatePoint, "field 'mTvPharmacyRatePoint'"), R.id.tvPharmacyRatePoint, "field 'mTvPharmacyRatePoint'", TextView.class);
    target.mTvPharmacyPhone = Utils.castView(Utils.findRequiredView(source, R.id.tvPharmacyPhone, "field 'mTvPharmacyPhone'"), R.id.tvPharmacyPhone, "field 'mTvPharmacyPhone'", TextView.class);
    target.mClPharmacyPhone = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyPhone, "field 'mClPharmacyPhone'"), R.id.clPharmacyPhone, "field 'mClPharmacyPhone'", ConstraintLayout.class);
    target.mClPharmacyAddress = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyAddress, "field 'mClPharmacyAddress'"), R.id.clPharmacyAddress, "field 'mClPharmacyAddress'", ConstraintLayout.class);
    target.mTvPharmacyAddress = Utils.castView(Utils.findRequiredView(source, R.id.tvPharmacyAddress, "field 'mTvPharmacyAddress'"), R.id.tvPharmacyAddress, "field 'mTvPharmacyAddress'", TextView.class);
    target.mClPharmacyNavigation = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyNavigation, "field 'mClPharmacyNavigation'"), R.id.clPharmacyNavigation, "field 'mClPharmacyNavigation'", ConstraintLayout.class);
    target.mClPharmacyCall = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyCall, "field 'mClPharmacyCall'"), R.id.clPharmacyCall, "field 'mClPharmacyCall'", ConstraintLayout.class);
    target.mTvPharmacyCall = Utils.castView(Utils.findRequiredView(source, R.id.tvPharmacyCall, "field 'mTvPharmacyCall'"), R.id.tvPharmacyCall, "field 'mTvPharmacyCall'", TextView.class);
    target.mClPharmacyShare = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyShare, "field 'mClPharmacyShare'"), R.id.clPharmacyShare, "field 'mClPharmacyShare'", ConstraintLayout.class);
    target.mClPharmacyRate = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyRate, "field 'mClPharmacyRate'"), R.id.clPharmacyRate, "field 'mClPharmacyRate'", ConstraintLayout.class);
    // This field is an androidx `ViewPager2`, so the layout must use that class at `vpPharmacy`,
    // not the older `ViewPager`.
    target.mVpPharmacy = Utils.castView(Utils.findRequiredView(source, R.id.vpPharmacy, "field 'mVpPharmacy'"), R.id.vpPharmacy, "field 'mVpPharmacy'", ViewPager2.class);
    target.mClPharmacyReport = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyReport, "field 'mClPharmacyReport'"), R.id.clPharmacyReport, "field 'mClPharmacyReport'", ConstraintLayout.class);
    target.mClPharmacyInstagram = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyInstagram, "field 'mClPharmacyInstagram'"), R.id.clPharmacyInstagram, "field 'mClPharmacyInstagram'", ConstraintLayout.class);
    target.mClPharmacyWebsite = Utils.castView(Utils.findRequiredView(source, R.id.clPharmacyWebsite, "field 'mClPharmacyWebsite'"), R.id.clPharmacyWebsite, "field 'mClPharmacyWebsite'", ConstraintLayout.class);
    target.mBtnPharmacyClaim = Utils.castView(Utils.findRequiredView(source, R.id.btnPharmacyClaim, "field 'mBtnPharmacyClaim'"), R.id.btnPharmacyClaim, "field 'mBtnPharmacyClaim'", Button.class);
    target.mClDisable = Utils.castView(Utils.findRequiredView(source, R.id.clMapDisable, "field 'mClDisable'"), R.id.clMapDisable, "field 'mClDisable'", ConstraintLayout.class);
    target.mTvDisableDescription = Utils.castView(Utils.findRequiredView(source, R.id.tvMapDisableDescription, "field 'mTvDisableDescription'"), R.id.tvMapDisableDescription, "field 'mTvDisableDescription'", TextView.class);
    // No click listener is attached to `mBtnDisable` in this class, so any behaviour for it is set
    // elsewhere.
    target.mBtnDisable = Utils.castView(Utils.findRequiredView(source, R.id.btnMapDisable, "field 'mBtnDisable'"), R.id.btnMapDisable, "field 'mBtnDisable'", Button.class);
    View view;
    // The description names both a field and a method because the one view is stored and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ivMapLocation, "field 'mIvLocation' and method 'onLocationClicked'");
    target.mIvLocation = Utils.castView(view, R.id.ivMapLocation, "field 'mIvLocation'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view model is fetched on every tap, so whatever `getViewModel()` returns at that
        // moment is used.
        MapViewModel viewModel = target.getViewModel();
        viewModel.getLogEvents().logEvent("current_location");
        // When `currentLocation` is null, the tap only logs the event and the camera does not
        // move.
        Pair<Double, Double> location = viewModel.currentLocation;
        if (location != null) {
          // The pair holds latitude first and longitude second.
          viewModel.setCameraPosition(location.getFirst(), location.getSecond());
          // `postValue` delivers `TRUE` to `LiveData` observers asynchronously, after
          // `setCameraPosition` has already been called.
          viewModel.showCurrentLocation.postValue(Boolean.TRUE);
        }
      }
    });
    // The search text and back arrow are bound as fields only; taps on the search bar go through
    // the `clMapSearch` listener below.
    target.mTvMapSearch = Utils.castView(Utils.findRequiredView(source, R.id.tvMapSearch, "field 'mTvMapSearch'"), R.id.tvMapSearch, "field 'mTvMapSearch'", TextView.class);
    target.mIvSearchBack = Utils.castView(Utils.findRequiredView(source, R.id.ivMapSearchBack, "field 'mIvSearchBack'"), R.id.ivMapSearchBack, "field 'mIvSearchBack'", AppCompatImageView.class);
    // The field is assigned before the listener is set, and the handler reads
    // `target.mBtnSearchArea` on each tap, so that field is already filled when a click arrives.
    view = Utils.findRequiredView(source, R.id.ivMapSearchArea, "field 'mBtnSearchArea' and method 'onSearchAreaClicked'");
    target.mBtnSearchArea = Utils.castView(view, R.id.ivMapSearchArea, "field 'mBtnSearchArea'", CircularProgressButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The animation starts before the ready check, so it begins on every tap, including taps
        // made while the map is not ready.
        target.mBtnSearchArea.startAnimation();
        // mMap is only read once mIsMapReady is true. Before that, a tap performs no search.
        if (target.mIsMapReady) {
          MapViewModel viewModel = target.getViewModel();
          // search around the current camera target at the current zoom level
          double latitude = target.mMap.getCameraPosition().target.latitude;
          double longitude = target.mMap.getCameraPosition().target.longitude;
          // The float zoom is cast to int, which truncates toward zero, so a camera zoom of 14.8
          // sends 14 to `callMapRequest` together with the camera target's coordinates.
          viewModel.callMapRequest(latitude, longitude, (int) target.mMap.getCameraPosition().zoom);
        }
      }
    });
    // This view only gets a listener and no field, so its description names the method alone.
    view = Utils.findRequiredView(source, R.id.clPharmacyRateClose, "method 'onCloseRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `mSheetBehaviorRate` is read at click time, so the fragment must have created it before
        // this close icon is first tapped.
        target.mSheetBehaviorRate.setState(BottomSheetBehavior.STATE_HIDDEN);
      }
    });
    view = Utils.findRequiredView(source, R.id.clMapSearch, "method 'onSearchClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // `Intrinsics.areEqual` compares with `equals` and tolerates null, so a null current
        // status counts as not `Hide` and takes the else branch.
        if (Intrinsics.areEqual(target.getPharmacyViewModel().currentSearchStatus(), SearchStatus.Hide.INSTANCE)) {
          // While search is hidden, the tap opens it directly through the fragment with a null
          // argument.
          target.showSearch(null);
        } else {
          // Otherwise a Create status is posted, wrapped in an Event, for observers of
          // searchStatus to act on.
          target.getPharmacyViewModel().getSearchStatus().postValue(new Event<>(SearchStatus.Create.INSTANCE));
        }
      }
    });
    // Like the close-rate icon, this view gets only a listener and is not stored in a field.
    view = Utils.findRequiredView(source, R.id.ivMapCorona, "method 'onCoronaClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        MapViewModel viewModel = target.getViewModel();
        // The event is logged before navigation, so it is recorded even if navigation then fails.
        viewModel.getLogEvents().logEvent("covid_19");
        // `ActionOnlyNavDirections` carries only the action id with an empty argument bundle, so
        // the covid screen opens with no arguments from this tap.
        viewModel.navigate(new ActionOnlyNavDirections(R.id.action_homeFragment_to_covidFragment));
      }
    });
  }

  @Override
  public void unbind() {
  }
}

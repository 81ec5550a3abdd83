/*
 * Hosts the Google map of the map tab and ties it to a fragment-scoped MapViewModel and the
 * activity-wide SearchViewModel. onCreateView binds views, hides both bottom sheets, builds the
 * location request and settings client, and requests the map asynchronously. onActivityCreated
 * then connects each LiveData to an observer or handler class constructed with this fragment. Once
 * onMapReady stores the map, marker taps, user camera gestures and camera stops feed values back
 * into the two view models, and the first locationEvent moves the camera. The public fields below
 * are the state those handler classes share with this fragment.
 */
package com.miravio.darukhane.ui.screen.home.map

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.map.viewmodel.callbacks.BottomSheetPeekListener
import app.map.viewmodel.callbacks.GpsStatusObserver
import app.map.viewmodel.callbacks.HashHandler
import app.map.viewmodel.callbacks.LocationIconObserver
import app.map.viewmodel.callbacks.MapAdsObserver
import app.map.viewmodel.callbacks.MapFragmentHolder
import app.map.viewmodel.callbacks.MapStateObserver
import app.map.viewmodel.callbacks.MapViewModel
import app.map.viewmodel.callbacks.MapViewModelFactory
import app.map.viewmodel.callbacks.MarkerTarget
import app.map.viewmodel.callbacks.MessageToastHandler
import app.map.viewmodel.callbacks.PermissionResultListener
import app.map.viewmodel.callbacks.PermissionStatusObserver
import app.map.viewmodel.callbacks.PharmacySelectListener
import app.map.viewmodel.callbacks.PharmacySheetObserver
import app.map.viewmodel.callbacks.RatingSheetHandler
import app.prefs.AppPreferences
import app.prefs.SharedPrefsHolder
import app.rating.SearchViewModel
import app.ui.nav.BaseFragment
import app.ui.nav.Event
import app.ui.nav.EventObserver
import app.ui.nav.ViewModelFactory
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import butterknife.BindView
import butterknife.ButterKnife
import com.fondesa.kpermissions.extension.permissionsBuilder
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.SearchStatus
import com.squareup.picasso.Picasso
import com.willy.ratingbar.ScaleRatingBar
import unnamed.MapVisibilityHandler
import unnamed.MapZoomHandler
import unnamed.SheetStateHandler

/**
 * Map tab: pharmacies as markers, the user's location, and the pharmacy and rate sheets. Views are
 * bound by MapFragment_ViewBinding; the handlers in app.map.viewmodel.callbacks and unnamed read
 * and write the fields below.
 */
class MapFragment : BaseFragment<MapViewModel>(), MapFragmentHolder<MapFragment>, OnMapReadyCallback {
    @JvmField val TAG: String = MapFragment::class.java.simpleName

    /**
     * The factory receives this fragment, and viewModels keeps one MapViewModel per fragment
     * instance.
     */
    override val viewModel: MapViewModel by viewModels { ViewModelFactory(MapViewModelFactory(this)) }
    /**
     * The same activity-scoped instance the bookmark and medicine screens use, which is how their
     * pharmacy detail requests reach pharmacyDetail here.
     */
    val pharmacyViewModel: SearchViewModel by activityViewModels()
    /**
     * Satisfies MapFragmentHolder, so code typed on that interface gets this fragment back as a
     * MapFragment.
     */
    override val fragment: MapFragment get() = this

    @BindView(R.id.bottom_sheet_pharmacy) lateinit var mBottomSheet: ConstraintLayout
    @BindView(R.id.bottom_sheet_rate) lateinit var mBottomSheetRate: ConstraintLayout
    @BindView(R.id.flMapCorona) lateinit var mCoronaButton: FrameLayout
    @BindView(R.id.srbRate) lateinit var mSrbRate: ScaleRatingBar
    @BindView(R.id.tvRateDetail) lateinit var mTvRate: TextView
    @BindView(R.id.cbPharmacyBookmark) lateinit var mCbPharmacyBookmark: CheckBox
    @BindView(R.id.tvPharmacyName) lateinit var mTvPharmacyName: TextView
    @BindView(R.id.ivPharmacyVIP) lateinit var mIvPharmacyVIP: ImageView
    @BindView(R.id.tvPharmacyType) lateinit var mTvPharmacyType: TextView
    @BindView(R.id.tvPharmacyRatePoint) lateinit var mTvPharmacyRatePoint: TextView
    @BindView(R.id.tvPharmacyPhone) lateinit var mTvPharmacyPhone: TextView
    @BindView(R.id.clPharmacyPhone) lateinit var mClPharmacyPhone: ConstraintLayout
    @BindView(R.id.clPharmacyAddress) lateinit var mClPharmacyAddress: ConstraintLayout
    @BindView(R.id.tvPharmacyAddress) lateinit var mTvPharmacyAddress: TextView
    @BindView(R.id.clPharmacyNavigation) lateinit var mClPharmacyNavigation: ConstraintLayout
    @BindView(R.id.clPharmacyCall) lateinit var mClPharmacyCall: ConstraintLayout
    @BindView(R.id.tvPharmacyCall) lateinit var mTvPharmacyCall: TextView
    @BindView(R.id.clPharmacyShare) lateinit var mClPharmacyShare: ConstraintLayout
    @BindView(R.id.clPharmacyRate) lateinit var mClPharmacyRate: ConstraintLayout
    @BindView(R.id.vpPharmacy) lateinit var mVpPharmacy: ViewPager2
    @BindView(R.id.clPharmacyReport) lateinit var mClPharmacyReport: ConstraintLayout
    @BindView(R.id.clPharmacyInstagram) lateinit var mClPharmacyInstagram: ConstraintLayout
    @BindView(R.id.clPharmacyWebsite) lateinit var mClPharmacyWebsite: ConstraintLayout
    @BindView(R.id.btnPharmacyClaim) lateinit var mBtnPharmacyClaim: Button
    @BindView(R.id.clMapDisable) lateinit var mClDisable: ConstraintLayout
    @BindView(R.id.tvMapDisableDescription) lateinit var mTvDisableDescription: TextView
    @BindView(R.id.btnMapDisable) lateinit var mBtnDisable: Button
    @BindView(R.id.ivMapLocation) lateinit var mIvLocation: ImageView
    @BindView(R.id.tvMapSearch) lateinit var mTvMapSearch: TextView
    @BindView(R.id.ivMapSearchBack) lateinit var mIvSearchBack: AppCompatImageView
    @BindView(R.id.ivMapSearchArea) lateinit var mBtnSearchArea: CircularProgressButton

    /**
     * Built in onCreateView from the two sheet layouts rather than bound by ButterKnife.
     */
    lateinit var mSheetBehavior: BottomSheetBehavior<ViewGroup>
    lateinit var mSheetBehaviorRate: BottomSheetBehavior<ViewGroup>
    /**
     * Null until onMapReady; animateCameraTo uses a safe call, so camera moves requested before
     * then are dropped.
     */
    @JvmField var mMap: GoogleMap? = null
    /**
     * Set in onMapReady and never cleared in this class; isActive combines it with isResumed.
     */
    @JvmField var mIsMapReady = false
    /** Marker → pharmacy of every marker on the map, for marker taps. */
    val markerMap = HashMap<Marker, Pharmacy>()
    /** Picasso keeps only weak references to its targets; these keep the icon loads alive. */
    val mTargets = ArrayList<MarkerTarget>()
    /** The map is ready and this tab is the one shown. */
    val isActive: Boolean get() = mIsMapReady && isResumed

    lateinit var mFusedLocationProviderClient: FusedLocationProviderClient
    lateinit var mLocationRequest: LocationRequest
    lateinit var mLocationCallback: LocationCallback
    lateinit var mLocationSettingClient: SettingsClient
    lateinit var mLocationSettingBuilder: LocationSettingsRequest.Builder
    var mResolvableApiException: ResolvableApiException? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_map, container, false)
        ButterKnife.bind(this, view)
        // The corona button shows only when the setup reply asked for it (show_covid)
        mCoronaButton.visibility = if (SharedPrefsHolder.getBoolean("should_show_corona", false)) View.VISIBLE else View.GONE
        // Both sheets start hidden, so neither appears until its state is changed from elsewhere.
        mSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
        mSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        // collapsed, the sheet shows the pharmacy's name and its action row
        mBottomSheet.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetPeekListener(mBottomSheet, mSheetBehavior,
                R.id.llPharmacyActions, resources.getDimensionPixelSize(R.dimen.map_spacing)))
        mSheetBehaviorRate = BottomSheetBehavior.from(mBottomSheetRate)
        mSheetBehaviorRate.state = BottomSheetBehavior.STATE_HIDDEN
        // MainActivity's back rules close whichever of these sheets is up first.
        mSheetBehavior.addBottomSheetCallback(shownFlag { pharmacyViewModel.isPharmacySheetShown = it })
        mSheetBehaviorRate.addBottomSheetCallback(shownFlag { pharmacyViewModel.isRateSheetShown = it })

        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        // Updates every 10 s, never faster than every 5 s, at high accuracy.
        mLocationRequest = LocationRequest.create().apply {
            interval = 10000
            fastestInterval = 5000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        mLocationSettingClient = LocationServices.getSettingsClient(requireActivity())
        // The same request is put into the settings builder, so the settings check asks for
        // exactly what the updates will need.
        mLocationSettingBuilder = LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest)

        (childFragmentManager.findFragmentById(R.id.fcvMap) as SupportMapFragment).getMapAsync(this)
        return view
    }

    /**
     * Observers are attached here, after the view exists, but to viewLifecycleOwner, so a
     * recreated view gets fresh ones and the old ones are removed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val owner = viewLifecycleOwner
        viewModel.pharmacyList.observe(owner, MapStateObserver(this))
        viewModel.bookmarkResult.observe(owner, PharmacySheetObserver(this))
        // The values of these sources are Event objects, so their handlers are wrapped in
        // EventObserver.
        viewModel.rateResult.observe(owner, EventObserver(RatingSheetHandler(this)))
        viewModel.ads.observe(owner, MapAdsObserver(this))
        viewModel.permissionStatus.observe(owner, PermissionStatusObserver(this))
        viewModel.isGpsOn.observe(owner, GpsStatusObserver(this))
        viewModel.showCurrentLocation.observe(owner, LocationIconObserver(this))
        viewModel.toastMessage.observe(owner, EventObserver(MessageToastHandler(this)))
        // MapZoomHandler, MapVisibilityHandler and SheetStateHandler each take 0 or 1 as their
        // first argument to tell their two sources apart: 0 here for locationEvent and 1 for
        // cameraPosition.
        viewModel.locationEvent.observe(owner, EventObserver(MapZoomHandler(0, this)))
        viewModel.cameraPosition.observe(owner, EventObserver(MapZoomHandler(1, this)))
        viewModel.cameraMovedEvent.observe(owner, EventObserver(MapVisibilityHandler(0, this)))
        pharmacyViewModel.resetEvent.observe(owner, EventObserver(MapVisibilityHandler(1, this)))
        // SheetStateHandler 0 goes on the pharmacy sheet's close event and 1 on the rate sheet's.
        pharmacyViewModel.closePharmacySheetEvent.observe(owner, EventObserver(SheetStateHandler(0, this)))
        pharmacyViewModel.closeRateSheetEvent.observe(owner, EventObserver(SheetStateHandler(1, this)))
        // Detail requests from the bookmark and medicine screens arrive here because
        // pharmacyViewModel is shared across the activity.
        pharmacyViewModel.pharmacyDetail.observe(owner, EventObserver(PharmacySelectListener(this)))
        pharmacyViewModel.rateHash.observe(owner, EventObserver(HashHandler(this)))
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        // Set before any listener is installed, so isActive can only turn true once mMap is
        // stored.
        mIsMapReady = true
        // Raised every time a map becomes ready, including after the view is recreated.
        pharmacyViewModel.isFirstLoad = true
        // Returning true consumes the tap, so the map neither centres on the marker nor opens its
        // info window; a marker missing from markerMap does nothing.
        map.setOnMarkerClickListener { marker ->
            markerMap[marker]?.let { viewModel.setCurrentSelectedPharmacy(it) }
            true
        }
        map.setOnCameraMoveStartedListener { reason ->
            // Only the user's own moves offer "search this area" and leave their location.
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                // The gesture reason itself is the payload that MapVisibilityHandler 0 receives.
                viewModel.cameraMovedEvent.value = Event(reason)
                viewModel.showCurrentLocation.value = false
            }
        }
        // Fires after every stop, whether from a gesture or an animation, so searchLocation always
        // holds the last settled centre; the zoom is truncated, e.g. 14.8 becomes 14.
        map.setOnCameraIdleListener {
            val camera = map.cameraPosition
            pharmacyViewModel.searchLocation = Triple(camera.target.latitude, camera.target.longitude, camera.zoom.toInt())
        }
        // Start where the user was last seen, else at the default centre; then ask for location.
        viewModel.locationEvent.value = Event(AppPreferences().getLastSeenLocation() ?: DEFAULT_LOCATION)
    }

    /** A sheet callback telling [flag] whether the sheet is up. */
    private fun shownFlag(flag: (Boolean) -> Unit) = object : BottomSheetBehavior.BottomSheetCallback() {
        // Every state except STATE_HIDDEN counts as shown, so dragging, settling and
        // STATE_COLLAPSED all call flag(true).
        override fun onStateChanged(bottomSheet: View, newState: Int) = flag(newState != BottomSheetBehavior.STATE_HIDDEN)
        // Slides are ignored; only state changes move the flag.
        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
    }

    /**
     * Every call makes its own target, so two pharmacies with the same icon URL still each get
     * their own load callback.
     */
    fun loadPharmacyIcon(pharmacy: Pharmacy) {
        val target = MarkerTarget(this, pharmacy)
        mTargets.add(target)
        Picasso.get().load(pharmacy.typeIcon).into(target)
    }

    fun setSearchText(text: String?) {
        mTvMapSearch.text = text
    }

    /**
     * Takes a View so it fits a click-listener signature. It calls ensureNotDestroyed on the
     * shared view model, then posts SearchStatus.Show as an Event so the search is opened once.
     */
    fun showSearch(view: View?) {
        pharmacyViewModel.ensureNotDestroyed()
        pharmacyViewModel.searchStatus.value = Event(SearchStatus.Show)
    }

    /**
     * The map API takes a float zoom, so an Int such as 14 becomes 14f.
     */
    fun animateCameraTo(latitude: Double, longitude: Double, zoom: Int) {
        mMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), zoom.toFloat()))
    }

    /**
     * Asks only for fine location. The listener is added before send so no result is missed, and
     * PermissionResultListener is given both the request and this fragment.
     */
    fun requestLocationPermission() {
        val request = permissionsBuilder(Manifest.permission.ACCESS_FINE_LOCATION).build()
        request.addListener(PermissionResultListener(request, this))
        request.send()
    }

    /** 10000: the location-settings resolution started by ResolutionClickListener. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return marks GPS as on; a cancelled dialog leaves the view model's
        // state unchanged.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            viewModel.setGpsOn(true)
        }
    }

    companion object {
        /**
         * The camera starting point onMapReady uses when AppPreferences holds no last seen
         * location.
         */
        private val DEFAULT_LOCATION = Pair(35.6997, 51.3380)
    }
}

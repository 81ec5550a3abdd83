/*
 * Holds the map screen's state as LiveData and issues its network requests. Each request builds
 * signed credentials from keyNDKRepository and settingRepository, calls onStart on an interactor's
 * listener, stores the returned call on that interactor and enqueues it with a callback. That
 * callback reports to the listener, which then writes results into LiveData such as pharmacyList.
 * Construction loads the zoom table from Room and starts the suggestions request. The extension
 * functions in this package reach the internal interactors and repositories directly.
 */
package app.map.viewmodel.callbacks

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import api.request.MapRequest
import app.common.AnalyticsLogger
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.AdsRequest
import app.data.api.callback.ActionHolder
import app.data.api.callback.DirectoryGetHolder
import app.data.api.callback.PharmacyListCallback
import app.data.api.callback.PharmacyHolder
import app.data.api.callback.RateRequest
import app.data.dao.GetZoomsCallable
import app.data.dao.ZoomDaoImpl
import app.data.pharmacy.PharmacyExistenceChecker
import app.data.zoom.ZoomRepository
import app.prefs.AppPreferences
import app.ui.callback.PharmacyPageCallback
import app.ui.nav.Event
import app.ui.nav.NavViewModel
import app.ui.nav.UiText
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Ads
import com.miravio.darukhane.domain.PermissionStatus
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.Zoom
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlinx.coroutines.launch

class MapViewModel(
        reportItemsList: Array<Report>,
        suggestionsInteractorImpl: AdsRequest,
        mapInteractorImpl: PharmacyHolder,
        rateInteractorImpl: RateRequest,
        logEventsUtils: AnalyticsLogger,
        directoryViewInteractorImpl: ActionHolder,
        directoryGetInteractorImpl: DirectoryGetHolder,
        zoomRepository: ZoomRepository,
        pharmacyBookmarkRepository: PharmacyExistenceChecker,
        keyNDKRepositoryImpl: KeyNDKRepositoryImpl,
        settingRepositoryImpl: AppPreferences
) : NavViewModel() {

    val suggestionsInteractor = suggestionsInteractorImpl
    private val mapInteractor = mapInteractorImpl
    val rateInteractor = rateInteractorImpl
    val logEvents = logEventsUtils
    internal val directoryViewInteractor = directoryViewInteractorImpl
    internal val directoryGetInteractor = directoryGetInteractorImpl
    private val zoomRepository = zoomRepository
    private val pharmacyBookmarkRepository = pharmacyBookmarkRepository
    internal val keyNDKRepository = keyNDKRepositoryImpl
    internal val settingRepository = settingRepositoryImpl
    val tag = MapViewModel::class.java.simpleName
    /**
     * Carries the pharmacy with its bookmark flag so an observer knows which pharmacy the flag
     * belongs to.
     */
    val bookmarkResult: MutableLiveData<Pair<Pharmacy, Boolean>> = MutableLiveData()
    val locationEvent = MutableLiveData<Event<Pair<Double, Double>>>()
    /**
     * JvmField exposes this as a plain Java field with no accessors.
     */
    @JvmField var currentLocation: Pair<Double, Double>? = null
    private var lastRequestedLocation: Pair<Double, Double>? = null
    /**
     * Starts as DeniedForEver until setPermissionStatus reports a real status.
     */
    val permissionStatus = MutableLiveData<PermissionStatus>(PermissionStatus.DeniedForEver)
    val isGpsOn = MutableLiveData<Boolean>()
    val cameraPosition = MutableLiveData<Event<Pair<Double, Double>>>()
    val isError = MutableLiveData<Boolean>()
    /**
     * Pairs the pharmacies with the zoom-out level from the server page.
     */
    val pharmacyList = MutableLiveData<Pair<List<Pharmacy>, Int?>>()

    val cameraMovedEvent = MutableLiveData<Event<Any>>()
    val rateResult = MutableLiveData<Event<Pair<Boolean, UiText?>>>()
    val toastMessage = MutableLiveData<Event<UiText>>()
    val ads = MutableLiveData<List<Ads>>()
    @JvmField val showCurrentLocation = MutableLiveData<Boolean>()
    /**
     * Stays null until the query launched in init completes.
     */
    private var zooms: List<Zoom>? = null

    init {
        viewModelScope.launch {
            val zoomDao = DarukhaneYab.database().zoomDao() as ZoomDaoImpl
            // Takes zero bind arguments because the query has no placeholders.
            val query = RoomSQLiteQuery.acquire("SELECT * FROM zoom", 0)
            // Passing false runs the read outside a transaction; the coroutine suspends until
            // GetZoomsCallable returns the rows.
            zooms = CoroutinesRoom.execute(zoomDao.database, false, GetZoomsCallable(zoomDao, query))
        }

        // A listener is installed only when no suggestions call exists yet, so an existing call
        // keeps the listener it has.
        if (suggestionsInteractor.currentCall == null)
            suggestionsInteractor.listener = SuggestionsCallback(this)


        viewModelScope.launch {
            callSuggestionRequest()
        }
    }

    /**
     * Cancels calls and detaches listeners on four interactors, so results arriving later reach no
     * view-model code. The suggestions interactor is not touched.
     */
    fun cancelRequests() {
        mapInteractor.call?.cancel()
        mapInteractor.listener = null
        rateInteractor.currentCall?.cancel()
        rateInteractor.listener = null
        directoryViewInteractor.call?.cancel()
        directoryViewInteractor.listener = null
        directoryGetInteractor.call?.cancel()
        directoryGetInteractor.listener = null
    }

    fun callMapRequest(latitude: Double, longitude: Double, zoom: Int) {
        lastRequestedLocation = Pair(latitude, longitude)
        // The listener is created only while no call has been stored on mapInteractor; after that,
        // later requests keep whatever listener is present.
        if (mapInteractor.call == null)
            mapInteractor.listener = object : PharmacyPageCallback {
                override fun onFinish() {
                    // A null zoom marks a result that carries no pharmacies.
                    pharmacyList.value = Pair(emptyList(), null)
                }

                override fun onFailure(errorCode: Int, msg: String) {
                    pharmacyList.value = Pair(emptyList(), null)
                }

                // total is dropped; only the page and its zoom-out level reach observers.
                override fun onPharmacyPageLoaded(pharmacies: ArrayList<Pharmacy>, zoomOut: Int, total: Int) {
                    pharmacyList.value = Pair(pharmacies, zoomOut)
                }

                override fun onStart() {
                }
            }

        // Each call launches a separate request and overwrites mapInteractor.call. If two requests
        // are made in a row, only the second stays reachable by cancelRequests.
        viewModelScope.launch {
            val request = MapRequest(
                    buildToken(keyNDKRepository.getAppKey(), keyNDKRepository.getSecretKey()),
                    buildSignedToken(settingRepository.getServerDeviceId(), keyNDKRepository.getTokenKey()),
                    lat = latitude,
                    long = longitude,
                    zoom = zoom
            )
            mapInteractor.listener?.onStart()
            val call = mapInteractor.service.getMap(request.secret, request.token,
                    request.lat, request.long, request.zoom)
            mapInteractor.call = call
            call?.enqueue(PharmacyListCallback(mapInteractor))
        }
    }

    fun setPermissionStatus(status: PermissionStatus) {
        permissionStatus.value = status
    }

    fun setGpsOn(on: Boolean) {
        isGpsOn.value = on
    }

    fun setCurrentSelectedPharmacy(pharmacy: Pharmacy) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the bookmark lookup can suspend, and the LiveData is then
            // set on the main dispatcher.
            val hasPharmacy = pharmacyBookmarkRepository.hasPharmacy(pharmacy)
            bookmarkResult.value = Pair(pharmacy, hasPharmacy)
        }
    }

    fun setCameraPosition(latitude: Double, longitude: Double) {
        // A new Event wrapper is created on every call, even when the coordinates repeat.
        cameraPosition.value = Event(Pair(latitude, longitude))
    }
}

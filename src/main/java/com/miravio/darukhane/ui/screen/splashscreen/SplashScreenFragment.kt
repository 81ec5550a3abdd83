/*
 * Collects a device profile when the splash screen resumes and hands it to the splash view model
 * for registration. fetchDeviceIdentity first checks for an active network and sets NoNetworkState
 * when there is none. Otherwise it resolves the advertising ID asynchronously, then requests the
 * FCM token, and when that completes it gathers ANDROID_ID, model, manufacturer, screen size,
 * carrier, connection type and a root flag. Play services availability is posted to the view
 * model, and only when it is available does a coroutine run SetupInteractorCoroutine with those
 * values. onCreateView binds widgets and creates the context holder that the token callback reads,
 * and onActivityCreated attaches the state observers.
 */
package com.miravio.darukhane.ui.screen.splashscreen

import android.content.Context
import android.graphics.Point
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar

import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs

import butterknife.BindView
import butterknife.ButterKnife

import com.miravio.darukhane.R
import com.miravio.darukhane.component.ErrorSnackbarView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.messaging.FirebaseMessaging

import app.ui.nav.BaseFragment
import app.ui.nav.Event
import app.ui.nav.EventObserver
import app.ui.nav.NoNetworkState
import app.ui.nav.ViewModelFactory
import app.rating.SearchViewModel
import app.splash.PlayServicesObserver
import app.splash.ReportsObserver
import app.splash.SetupCallback
import app.splash.SetupInteractorCoroutine
import app.splash.SplashScreenFragmentArgs
import app.splash.SplashScreenViewModel
import app.splash.SplashStateObserver
import app.splash.SplashViewModelFactory
import app.common.AppContextHolder

import kotlinx.coroutines.launch

import java.util.concurrent.Executors

class SplashScreenFragment : BaseFragment<SplashScreenViewModel>() {
    /**
     * Assigned in onCreateView, which runs before onResume, so the token callback started from
     * fetchDeviceIdentity can read it.
     */
    private lateinit var mContextHolder: AppContextHolder

    /**
     * Created from mBottomSheet in onCreateView and put in the hidden state there.
     */
    lateinit var mSheetBehavior: BottomSheetBehavior<ViewGroup>

    @BindView(R.id.error)
    lateinit var errorSnackBarView: ErrorSnackbarView

    val TAG: String = SplashScreenFragment::class.java.simpleName

    /**
     * Every path on a connected device reaches onAdvertisingId: provider success, provider
     * failure, provider unavailable, or a thrown exception. All of them except success pass null.
     * The advertising ID lookup, the token request and the setup run one after another through
     * callbacks, so this method returns before any of them finish.
     */
    fun fetchDeviceIdentity() {
        // Nothing is collected until the FCM token request completes, so every field sent to setup
        // is read at that moment.
        val onAdvertisingId: (advertisingId: String?) -> Unit = { advertisingId ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(object : OnCompleteListener<String> {
                override fun onComplete(task: Task<String>) {
                    var fcmToken: String?

                    if (!task.isSuccessful) {
                        Log.w(TAG, "getInstanceId failed", task.exception)

                        // A failed token request does not stop registration; setup still runs with
                        // a null token.
                        fcmToken = null
                    } else {
                        val token = task.result

                        fcmToken = token
                        Log.d(TAG, "Firebase Token -> $fcmToken")
                    }

                    val splashViewModel = viewModel

                    // Any Throwable from the availability check is treated as unavailable, which
                    // posts false and skips setup entirely.
                    val isPlayServicesAvailable = try {
                        GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS
                    } catch (th: Throwable) {
                        Log.e(TAG, th.message.toString())

                        false
                    }

                    val identity: String = Settings.Secure.getString(
                        mContextHolder.context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val name: String = Build.MODEL
                    val manufacture: String = Build.MANUFACTURER

                    val windowManager =
                        mContextHolder.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val point = Point()
                    // Fills the point with the display width and height in pixels, so a 1080 by
                    // 2340 screen yields the string "1080x2340".
                    windowManager.defaultDisplay.getSize(point)
                    val resolution = "${point.x}x${point.y}"

                    val telephonyManager =
                        mContextHolder.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val carrierName: String = telephonyManager.networkOperatorName
                    // An empty operator name is sent as "none" rather than as an empty string.
                    val operatorName = if (carrierName.isEmpty()) "none" else carrierName

                    val connectivityManager =
                        mContextHolder.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    // Stays "none" when there is no active network or no capabilities. Wi-Fi is
                    // tested first, so a network reporting both Wi-Fi and cellular is labelled
                    // "wifi".
                    var connection = "none"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val capabilities = connectivityManager.getNetworkCapabilities(network)
                            if (capabilities != null) {
                                connection = when {
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
                                    else -> "none"
                                }
                            }
                        }
                    } else {
                        // Below API 23 the label comes from the older NetworkInfo type constants
                        // instead of transport capabilities.
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null) {
                            connection = when (networkInfo.type) {
                                ConnectivityManager.TYPE_MOBILE -> "cellular"
                                ConnectivityManager.TYPE_WIFI -> "wifi"
                                ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                                else -> "none"
                            }
                        }
                    }

                    // The root check is reduced to 1 or 0 before being passed to setup.
                    val rooted: Int? = if (CommonUtils.isRooted()) 1 else 0

                    // addOnCompleteListener was given no executor, so onComplete runs on the main
                    // thread. The value is posted for both outcomes, so PlayServicesObserver hears
                    // about unavailability too.
                    splashViewModel.playServicesState.value = Event(isPlayServicesAvailable)

                    if (isPlayServicesAvailable) {
                        val remoteClient = splashViewModel.setupInteractorImpl
                        // The callback is only attached while no session is open yet
                        if (remoteClient.currentCall == null) {
                            remoteClient.listener = SetupCallback(splashViewModel)
                        }

                        // Copied into vals so the coroutine captures fixed values rather than the
                        // mutable locals.
                        val firebaseToken = fcmToken
                        val connectionType = connection
                        // Launched in the view model's scope, so the setup is tied to the view
                        // model's lifetime rather than to this fragment's view.
                        splashViewModel.viewModelScope.launch {
                            SetupInteractorCoroutine(
                                splashViewModel,
                                identity,
                                name,
                                manufacture,
                                resolution,
                                operatorName,
                                connectionType,
                                advertisingId,
                                firebaseToken,
                                rooted
                            ).run()
                        }
                    }
                }
            })
        }

        val context = requireContext()
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This gate decides whether any lookup starts at all. Bluetooth counts as connected here,
        // although the connection label inside the callback maps a Bluetooth-only network to
        // "none".
        var isConnected = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                    ) {
                        isConnected = true
                    }
                }
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                // Below API 23, isConnected on the active NetworkInfo decides instead of transport
                // types.
                isConnected = networkInfo.isConnected
            }
        }

        if (isConnected) {
            // Any exception during the advertising ID lookup still falls through to onAdvertisingId(null),
            // so registration goes ahead without an advertising ID.
            try {
                // The advertising ID is resolved asynchronously before the device is registered
                if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(requireContext())) {
                    // Returns a future, so the ID arrives through the callback below rather than
                    // as a return value.
                    val adInfoFuture = AdvertisingIdClient.getAdvertisingIdInfo(requireContext())
                    // The callback runs on the new single-thread executor, not the main thread, so
                    // onAdvertisingId starts the FCM request from a background thread.
                    Futures.addCallback(
                        adInfoFuture,
                        object : FutureCallback<AdvertisingIdInfo> {
                            // A failed provider connection still lets registration proceed, just
                            // without an advertising ID.
                            override fun onFailure(t: Throwable) {
                                Log.e(TAG, "Failed to connect to Advertising ID provider.")

                                onAdvertisingId(null)
                            }

                            // A null info object is treated the same as a missing ID, so
                            // onAdvertisingId receives null.
                            override fun onSuccess(adInfo: AdvertisingIdInfo?) {
                                val advertisingId: String?

                                if (adInfo != null) {
                                    advertisingId = adInfo.id
                                } else {
                                    advertisingId = null
                                }

                                Log.d(TAG, "Advertising ID = $advertisingId")

                                onAdvertisingId(advertisingId)
                            }
                        },
                        Executors.newSingleThreadExecutor()
                    )
                } else {
                    Log.e(TAG, "The Advertising ID client library is unavailable.")

                    onAdvertisingId(null)
                }
            } catch (th: Throwable) {
                Log.e(TAG, th.message.toString())

                onAdvertisingId(null)
            }
        } else {
            // Only the UI state changes here. Because fetchDeviceIdentity runs on each onResume,
            // returning to the screen repeats the network check.
            viewModel.setUiState(NoNetworkState)
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, which exists by now because onCreateView has run,
     * and they are removed when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel.getUiState().observe(
            viewLifecycleOwner,
            SplashStateObserver(this)
        )
        viewModel.playServicesState.observe(
            viewLifecycleOwner,
            EventObserver(
                PlayServicesObserver(this)
            )
        )
        viewModel.reportsState.observe(
            viewLifecycleOwner,
            ReportsObserver(this)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_splash_screen, container, false)

        view.let {
            ButterKnife.bind(this, view)

            mContextHolder = AppContextHolder(requireContext())

            // The Play services sheet, progress bar and error view all start hidden, so nothing
            // appears until an observer changes them.
            mSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
            mSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

            progressBar.visibility = View.GONE
            errorSnackBarView.visibility = View.GONE

            // Forwards the navigation hash argument to the activity-scoped SearchViewModel,
            // wrapped in an Event. When the argument is absent, rateHash is left untouched.
            val navViewModel = navViewModelLazy.value
            val hash = navArgsLazy.value.hash
            if (hash != null) {
                navViewModel.rateHash.value = Event(hash)
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen repeats the full network check,
        // advertising ID lookup, token request and setup.
        fetchDeviceIdentity()
    }

    /**
     * Resolved on first access through the lazy delegate below, which builds the view model with
     * the splash factory.
     */
    override val viewModel: SplashScreenViewModel
        get() = splashViewModelLazy.value

    /**
     * Scoped to this fragment, while navViewModelLazy is scoped to the activity and is therefore
     * shared with other fragments of the same activity.
     */
    private val splashViewModelLazy = viewModels<SplashScreenViewModel> {
        ViewModelFactory(SplashViewModelFactory)
    }
    private val navViewModelLazy = activityViewModels<SearchViewModel>()
    private val navArgsLazy = navArgs<SplashScreenFragmentArgs>()

    @BindView(R.id.bottom_sheet_playservices)
    lateinit var mBottomSheet: ConstraintLayout

    @BindView(R.id.pbSplashScreen)
    lateinit var progressBar: ProgressBar

    /**
     * Only delegates to the superclass. The observers registered in onActivityCreated are detached
     * by the view lifecycle, not here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

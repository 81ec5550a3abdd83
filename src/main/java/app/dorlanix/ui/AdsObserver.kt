package app.dorlanix.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.Navigation
import app.divider.SpacingDecoration
import com.miravio.darukhane.domain.Ads
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment
import io.sentry.Sentry

/**
 * Shows the search screen's ads while it has no results, and opens an ad's link when it is tapped.
 */
class AdsObserver(private val dorlaNixFragment: DorlaNixFragment) :
    Observer<List<Ads>> {
    /**
     * Runs on each list emitted by the observed LiveData, and the list is handed to the new
     * adapter unchanged.
     */
    override fun onChanged(list: List<Ads>) {
        Log.d(dorlaNixFragment.TAG, "getPharmacyAdsLiveData -> list: $list")
        Log.d(
            dorlaNixFragment.TAG,
            "getPharmacyAdsLiveData -> mAdapter.itemCount: ${dorlaNixFragment.mAdapter.itemCount}"
        )
        // Ads are set up only while the results adapter is empty, so emissions after results are
        // shown are ignored. Each time this holds, a new AdsAdapter replaces the old one; the
        // list gets its SpacingDecoration only once.
        if (dorlaNixFragment.mAdapter.itemCount == 0) {
            // The lambda runs at tap time, not when the list arrives, so requireContext and
            // requireActivity inside it throw IllegalStateException if the fragment is detached by
            // then.
            dorlaNixFragment.mAdsAdapter = AdsAdapter(list) { ads ->
                val context = dorlaNixFragment.requireContext()
                val link = ads.link
                val navigation = when {
                    link.startsWith("search://") -> {
                        // The Base64 encoded keyword follows the 9-character "search://" prefix
                        val keywordBase64 = link.substring(9)
                        val keyword =
                            String(Base64.decode(keywordBase64, Base64.NO_WRAP), Charsets.UTF_8)
                        Navigation.Search(keyword)
                    }
                    else -> {
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, so each of these three checks reduces to a plain Boolean.
                        val isInstagramInstalled = try {
                            context.packageManager.getPackageInfo(
                                "com.instagram.android",
                                PackageManager.GET_ACTIVITIES
                            )
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }

                        val isCafeBazaarInstalled = try {
                            context.packageManager.getPackageInfo(
                                "com.farsitel.bazaar",
                                PackageManager.GET_ACTIVITIES
                            )
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }

                        val isMyketInstalled = try {
                            context.packageManager.getPackageInfo(
                                "ir.mservices.market",
                                PackageManager.GET_ACTIVITIES
                            )
                            true
                        } catch (e: PackageManager.NameNotFoundException) {
                            false
                        }

                        Log.d("KIRI", "isInstagramInstalled: $isInstagramInstalled")
                        Log.d("KIRI", "isCafeBazaarInstalled: $isCafeBazaarInstalled")
                        Log.d("KIRI", "isMyketInstalled: $isMyketInstalled")

                        // Any Throwable from building the Intent is sent to Sentry with the link
                        // and turned into null. An example is an index error from a split below
                        // that finds no text after its marker.
                        val intent = try {
                            when {
                                link.contains("instagram.com") && isInstagramInstalled -> {
                                    Log.d("KIRI", "Link is Instagram")
                                    val itemID = link.split("instagram.com/")[1]
                                    Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/$itemID"))
                                        .apply {
                                            setPackage("com.instagram.android")
                                        }
                                }
                                link.contains("bazaar://") && isCafeBazaarInstalled -> {
                                    Log.d("KIRI", "Link is Cafebazaar")
                                    val itemID = link.split("bazaar://")[1]
                                    Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=$itemID"))
                                        .apply {
                                            setPackage("com.farsitel.bazaar")
                                        }
                                }
                                link.contains("myket://") && isMyketInstalled -> {
                                    Log.d("KIRI", "Link is Myket")
                                    // Same pattern as Bazaar, with "&refId=app" added to the
                                    // details URI.
                                    val itemID = link.split("myket://")[1]
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("myket://details?id=$itemID&refId=app")
                                    ).apply {
                                        setPackage("ir.mservices.market")
                                    }
                                }
                                // This branch has no installed check and sets no package, so any
                                // app handling the scheme may answer. If none does, the tap only
                                // logs it (see the catch around startActivity below).
                                link.contains("market://") -> {
                                    Log.d("KIRI", "Link is Market")
                                    val itemID = link.split("market://")[1]
                                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$itemID"))
                                }
                                // A web link must pass both URLUtil.isValidUrl and a full match of
                                // Patterns.WEB_URL; the Intent carries the link unchanged.
                                link.isNotEmpty() && URLUtil.isValidUrl(link) && Patterns.WEB_URL.matcher(
                                    link
                                ).matches() -> {
                                    Log.d("KIRI", "Link is web")
                                    Intent(Intent.ACTION_VIEW, Uri.parse(link))
                                }
                                else -> {
                                    null
                                }
                            }
                        } catch (t: Throwable) {
                            Log.d("KIRI", t.message.toString())
                            Sentry.captureException(
                                t,
                                "Probably Something about link parsing [$link]"
                            )
                            null
                        }

                        // No Intent means no target, which the dispatch below treats as a logged
                        // no-op.
                        if (intent == null) {
                            Navigation.Home
                        } else {
                            Navigation.IntentTarget(intent)
                        }
                    }
                }
                when (navigation) {
                    is Navigation.IntentTarget -> {
                        Log.d(dorlaNixFragment.TAG, "AdsRecyclerAdapter -> Intent")
                        // Hide the soft keyboard before leaving the screen
                        val activity = dorlaNixFragment.requireActivity()
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            (activity.currentFocus ?: View(activity)).windowToken,
                            0
                        )
                        try {
                            dorlaNixFragment.startActivity(navigation.intent)
                        } catch (e: ActivityNotFoundException) {
                            Log.d(dorlaNixFragment.TAG, "AdsRecyclerAdapter -> no app for ${navigation.intent.data}")
                        }
                    }
                    is Navigation.Search -> {
                        Log.d(dorlaNixFragment.TAG, "AdsRecyclerAdapter -> Search")
                        // Hide the soft keyboard before searching
                        val activity = dorlaNixFragment.requireActivity()
                        val inputMethodManager =
                            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            (activity.currentFocus ?: View(activity)).windowToken,
                            0
                        )
                        dorlaNixFragment.apply {
                            // The search reads the text back from the field. It uses the default
                            // two-character minimum, so a decoded keyword shorter than two
                            // characters fills the field but starts no search.
                            etSearch.setText(navigation.keyword)

                            searchViewModel.searchInPharmacies(
                                etSearch.text.toString(),
                                position = mainViewModel.searchLocation
                            )
                        }
                    }
                    // Reached for unrecognised links, empty links and links whose Intent building
                    // failed.
                    Navigation.Home -> {
                        Log.d(dorlaNixFragment.TAG, "AdsRecyclerAdapter -> Unkown")
                    }
                }
            }
            // Each time this runs, the list gets a new layout manager, animator and adapter. This
            // observer never hides the list again.
            dorlaNixFragment.adsRecyclerView.apply {
                layoutManager = LinearLayoutManager(dorlaNixFragment.context)
                if (itemDecorationCount == 0) addItemDecoration(SpacingDecoration(10))
                itemAnimator = DefaultItemAnimator()
                adapter = dorlaNixFragment.mAdsAdapter
                visibility = View.VISIBLE
            }
            Log.d(
                dorlaNixFragment.TAG,
                "getPharmacyAdsLiveData -> mAdsAdapter.itemCount: ${dorlaNixFragment.mAdsAdapter?.itemCount}"
            )
        }
    }
}

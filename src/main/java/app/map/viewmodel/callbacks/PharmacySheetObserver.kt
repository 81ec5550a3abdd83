/*
 * Observer that refills the map fragment's pharmacy bottom sheet whenever a pharmacy-and-bookmark
 * pair arrives. It starts a background details request, restores the bookmark checkbox, then
 * resets texts, visibility and click listeners from the new pharmacy, because the same views are
 * reused across pharmacies. Action rows get a PharmacyActionListener carrying a numeric action
 * code, and the claim and rating areas get a PremiumClickListener. It ends by moving the camera to
 * the pharmacy and collapsing the sheet.
 */
package app.map.viewmodel.callbacks

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.miravio.darukhane.R
import com.miravio.darukhane.app.util.toPersianDigit
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacyPlan
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.launch
import unnamed.PharmacyActionListener
import unnamed.PremiumClickListener

internal class PharmacySheetObserver(private val fragment: MapFragment) : Observer<Pair<Pharmacy, Boolean>> {

    override fun onChanged(value: Pair<Pharmacy, Boolean>) {
        Log.d(fragment.TAG, "getPharmacyLiveData")

        val (pharmacy, isBookmarked) = value

        Log.d(fragment.TAG, "pharmacy: $pharmacy")
        Log.d(fragment.TAG, "isBookmarked: $isBookmarked")

        val viewModel = fragment.viewModel

        // Register the details callback if no call is attached yet, then load in the background
        val directoryViewInteractor = viewModel.directoryViewInteractor
        if (directoryViewInteractor.call == null) {
            directoryViewInteractor.listener = EmptyRequestCallback()
        }
        // Launched in viewModelScope, so the request continues after this method returns and is
        // cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.callDirectoryViewRequest(pharmacy)
        }

        // Detach the listener while restoring the state so it doesn't fire
        fragment.mCbPharmacyBookmark.setOnCheckedChangeListener(null)
        fragment.mCbPharmacyBookmark.isChecked = isBookmarked
        // The new listener is bound to this pharmacy and replaces the one from the previous
        // pharmacy.
        fragment.mCbPharmacyBookmark.setOnCheckedChangeListener(PharmacyBookmarkListener(fragment, pharmacy))

        fragment.mTvPharmacyName.text = pharmacy.name

        // The when covers both plan values, so the VIP badge shows only for ONE.
        fragment.mIvPharmacyVIP.visibility = when (pharmacy.plan) {
            PharmacyPlan.ZERO -> View.GONE
            PharmacyPlan.ONE -> View.VISIBLE
        }

        fragment.mTvPharmacyType.text = pharmacy.typeName
        // Color.parseColor throws IllegalArgumentException if typeColor is not a color string it
        // accepts, such as "#RRGGBB".
        val typeColor = Color.parseColor(pharmacy.typeColor)
        val typeBackground = GradientDrawable()
        // A large radius gives the type label rounded ends.
        typeBackground.cornerRadius = 100f
        typeBackground.setColor(typeColor)
        fragment.mTvPharmacyType.background = typeBackground

        // A rate of -1 means the pharmacy has not been rated yet
        fragment.mTvRate.text = ((if (pharmacy.rate == -1.0f) "-" else pharmacy.rate.toString()) + "/5").toPersianDigit()
        fragment.mSrbRate.rating = 0f // no stars left over from the previous pharmacy
        // The rating listener is replaced after the reset, so later changes refer to the current
        // pharmacy.
        fragment.mSrbRate.setOnRatingChangeListener(PharmacyRatingListener(fragment, pharmacy))
        // Same text as mTvRate: a rate of 4.5 gives "4.5/5" and -1 gives "-/5", both converted to
        // Persian digits.
        fragment.mTvPharmacyRatePoint.text = ((if (pharmacy.rate != -1.0f) pharmacy.rate.toString() else "-") + "/5").toPersianDigit()
        fragment.mClPharmacyRate.setOnClickListener(PremiumClickListener(1, fragment))

        fragment.mClPharmacyNavigation.setOnClickListener(
            PharmacyActionListener(
                1,
                fragment,
                pharmacy
            )
        )

        val phone = pharmacy.phone
        // A null or blank phone dims and disables the call row and clears its listener. Otherwise
        // every one of those states is set back explicitly, since a previous pharmacy may have
        // changed it.
        if (phone.isNullOrBlank()) {
            fragment.mClPharmacyCall.alpha = 0.4f
            fragment.mClPharmacyCall.isEnabled = false
            fragment.mClPharmacyCall.isClickable = false

            fragment.mClPharmacyCall.setOnClickListener(null)
        } else {
            fragment.mClPharmacyCall.alpha = 1.0f
            fragment.mClPharmacyCall.isEnabled = true
            fragment.mClPharmacyCall.isClickable = true

            fragment.mClPharmacyCall
                .setOnClickListener(
                    PharmacyActionListener(
                        2,
                        fragment,
                        pharmacy
                    )
                )
        }

        // The call label takes the row's alpha, so both appear dimmed or normal together.
        fragment.mTvPharmacyCall.alpha = fragment.mClPharmacyCall.alpha

        fragment.mClPharmacyShare.setOnClickListener(
            PharmacyActionListener(
                3,
                fragment,
                pharmacy
            )
        )

        if (pharmacy.images.isEmpty()) {
            fragment.mVpPharmacy.visibility = View.GONE
        } else {
            fragment.mVpPharmacy.visibility = View.VISIBLE

            val adapter = PharmacyImageAdapter(pharmacy.images, ImageOpener(fragment))

            val imageOffset =
                fragment.resources.getDimension(R.dimen.pharmacy_image_page_offset).toInt()
            val imageMargins =
                fragment.resources.getDimension(R.dimen.pharmacy_image_page_margin).toInt()

            // images is non-empty here, so the limit is at least 1, which ViewPager2 requires, and
            // every image page stays attached.
            fragment.mVpPharmacy.offscreenPageLimit = pharmacy.images.count()

            fragment.mVpPharmacy.setPageTransformer(PagerMarginTransformer(imageOffset, imageMargins))
            fragment.mVpPharmacy.adapter = adapter
            // The pager opens on the last image; with three images it starts at index 2.
            fragment.mVpPharmacy.setCurrentItem(pharmacy.images.count() - 1)
        }

        // The phone row uses the same null-or-blank test as the call row, so the two show and hide
        // together.
        if (phone.isNullOrBlank()) {
            fragment.mClPharmacyPhone.visibility = View.GONE
        } else {
            fragment.mClPharmacyPhone.visibility = View.VISIBLE
            fragment.mTvPharmacyPhone.text = pharmacy.phone
            fragment.mClPharmacyPhone.setOnClickListener(
                PharmacyActionListener(
                    4,
                    fragment,
                    pharmacy
                )
            )
        }

        fragment.mTvPharmacyAddress.text = pharmacy.address
        fragment.mClPharmacyAddress.setOnClickListener(
            PharmacyActionListener(
                5,
                fragment,
                pharmacy
            )
        )

        val instagram = pharmacy.instagram
        if (instagram.isNullOrBlank()) {
            fragment.mClPharmacyInstagram.visibility = View.GONE
        } else {
            fragment.mClPharmacyInstagram.visibility = View.VISIBLE
            fragment.mClPharmacyInstagram.setOnClickListener(
                PharmacyActionListener(
                    6,
                    fragment,
                    pharmacy
                )
            )
        }

        val website = pharmacy.website
        if (website.isNullOrBlank()) {
            fragment.mClPharmacyWebsite.visibility = View.GONE
        } else {
            fragment.mClPharmacyWebsite.visibility = View.VISIBLE
            fragment.mClPharmacyWebsite.setOnClickListener(
                PharmacyActionListener(
                    7,
                    fragment,
                    pharmacy
                )
            )
        }

        // The report listener is attached whether or not the row is visible.
        fragment.mClPharmacyReport.visibility = if (pharmacy.reportable) View.VISIBLE else View.GONE
        fragment.mClPharmacyReport
            .setOnClickListener(
                PharmacyActionListener(
                    0,
                    fragment,
                    pharmacy
                )
            )

        if (pharmacy.claimable) {
            fragment.mBtnPharmacyClaim.visibility = View.VISIBLE
            fragment.mBtnPharmacyClaim
                .setOnClickListener(
                    PremiumClickListener(
                        0,
                        fragment
                    )
                )
        } else {
            fragment.mBtnPharmacyClaim.visibility = View.GONE
        }

        // The camera request goes through the view model using the pharmacy's coordinates.
        fragment.viewModel.setCameraPosition(pharmacy.latitude, pharmacy.longitude)

        Log.d(fragment.TAG, "getPharmacyLiveData show")

        // The state is set only after all content has been filled in.
        fragment.mSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

}

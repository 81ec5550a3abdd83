/*
 * Click handler for the actions on one pharmacy shown in MapFragment, with the fragment passed as
 * target and the pharmacy as item. The kind picks the action: 0 opens a report screen, 1 a map
 * app, 2 the dialer, 3 a share chooser after an analytics event, 4 and 5 copy the phone or address
 * to the clipboard, 6 a social profile and 7 the website. Kinds outside 0 to 7 throw a
 * NullPointerException. Each action reads the pharmacy's fields at click time and starts its
 * activity through the fragment or its context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.ui.nav.Event;
import app.ui.nav.PlainText;
import app.map.viewmodel.callbacks.MapViewModel;
import ui.screen.report.ReportFragmentArgs;

import com.miravio.darukhane.R;
import com.miravio.darukhane.domain.Pharmacy;
import com.miravio.darukhane.domain.Report;
import com.miravio.darukhane.ui.screen.home.map.MapFragment;
import com.miravio.darukhane.ui.screen.report.ReportActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class PharmacyActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public PharmacyActionListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Each case casts target and item itself, so a mismatched type fails with
        // ClassCastException only when that kind is clicked.
        switch (this.kind) {
            case 0: {
                MapFragment fragment = (MapFragment) this.target;
                // Without a known location no report is opened; a one-shot toast event carrying
                // the GPS error text is posted to the view model and the click ends.
                if (fragment.getViewModel().currentLocation == null) {
                    MapViewModel mapViewModel = fragment.getViewModel();
                    String string = fragment.getString(R.string.pharmacy_report_gps_error);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pharmacy_report_gps_error)");
                    mapViewModel.getToastMessage().setValue(new Event<>(new PlainText(string)));
                    return;
                }
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Pharmacy pharmacy = (Pharmacy) this.item;
                // The location check comes first, so a missing location shows the toast even when
                // reports are not loaded.
                Report[] reportItems = fragment.getPharmacyViewModel().getReports();
                // Report items must be loaded before this click; otherwise the branch ends in an
                // UninitializedPropertyAccessException.
                if (reportItems == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("reportItems");
                    throw null;
                }
                Pair<Double, Double> location = fragment.getViewModel().currentLocation;
                // The location is read again after the earlier null check, and this assertion
                // relies on it still being set.
                Intrinsics.checkNotNull(location);
                // Narrowing to float keeps about seven significant digits, so a latitude of
                // 35.123456789 arrives as about 35.12346.
                float latitude = (float) location.getFirst().doubleValue();
                float longitude = (float) location.getSecond().doubleValue();
                ReportFragmentArgs reportFragmentArgs = new ReportFragmentArgs(pharmacy, reportItems, latitude, longitude);
                Intent intent = new Intent(context, ReportActivity.class);
                // The arguments travel as a bundle under the "args_report" key, so the receiving
                // side has to read the same key.
                intent.putExtra("args_report", reportFragmentArgs.toBundle());
                context.startActivity(intent);
                return;
            }
            case 1: {
                MapFragment fragment = (MapFragment) this.target;
                Pharmacy pharmacy = (Pharmacy) this.item;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // With latitude 35.7, longitude 51.4 and name Central this gives
                // geo:0,0?q=35.7,51.4(Central): the q query sets the point and the bracketed name
                // is its label.
                String format = String.format("geo:0,0?q=%s,%s(%s)", pharmacy.latitude, pharmacy.longitude, pharmacy.name);
                intent.setData(Uri.parse(format));
                fragment.startActivity(intent);
                return;
            }
            case 2: {
                MapFragment fragment = (MapFragment) this.target;
                Pharmacy pharmacy = (Pharmacy) this.item;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                intent.setData(Uri.parse("tel:" + pharmacy.phone));
                fragment.startActivity(intent);
                return;
            }
            case 3: {
                MapFragment fragment = (MapFragment) this.target;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Pharmacy pharmacy = (Pharmacy) this.item;
                Bundle bundle = new Bundle();
                String keyword = pharmacy.hash;
                // The hash is logged twice, under both "keyword" and "hash", and has to be
                // non-null for either.
                Intrinsics.checkNotNullParameter(keyword, "value");
                bundle.putString("keyword", keyword);
                String hash = pharmacy.hash;
                Intrinsics.checkNotNullParameter(hash, "value");
                bundle.putString("hash", hash);
                FirebaseAnalytics.getInstance(context).logEvent("share_pharmacy", bundle);
                bundle.clear();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TITLE, pharmacy.name);
                intent.putExtra(Intent.EXTRA_TEXT, pharmacy.share);
                intent.setType("text/plain");
                // A null chooser title lets the system show its default title.
                fragment.startActivity(Intent.createChooser(intent, null));
                return;
            }
            case 4: {
                MapFragment fragment = (MapFragment) this.target;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Pharmacy pharmacy = (Pharmacy) this.item;
                String label = pharmacy.name;
                String phone = pharmacy.phone;
                Intrinsics.checkNotNullParameter(label, "lable");
                Intrinsics.checkNotNullParameter(phone, "value");
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(label, phone);
                // If the clipboard service is unavailable nothing is copied, yet the confirmation
                // toast below is still shown.
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                }
                Toast.makeText(fragment.requireContext(), R.string.pharmacy_phone_copied, Toast.LENGTH_SHORT).show();
                return;
            }
            case 5: {
                MapFragment fragment = (MapFragment) this.target;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                Pharmacy pharmacy = (Pharmacy) this.item;
                String label = pharmacy.name;
                String address = pharmacy.address;
                Intrinsics.checkNotNullParameter(label, "lable");
                Intrinsics.checkNotNullParameter(address, "value");
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Same as kind 4, with the address as clip text and the pharmacy name as its
                // label.
                ClipData clipData = ClipData.newPlainText(label, address);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clipData);
                }
                Toast.makeText(fragment.requireContext(), R.string.pharmacy_address_copied, Toast.LENGTH_SHORT).show();
                return;
            }
            case 6: {
                Pharmacy pharmacy = (Pharmacy) this.item;
                // The _u/ path with the package set targets that app directly; the catch below
                // reopens a plain profile URL without a package, so any browser can take it.
                Uri profileUri = Uri.parse("http://instagram.com/_u/" + pharmacy.instagram);
                Intent intent = new Intent(Intent.ACTION_VIEW, profileUri);
                intent.setPackage("com.instagram.android");
                MapFragment fragment = (MapFragment) this.target;
                try {
                    fragment.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException notInstalled) {
                    // Instagram app missing: open the profile in the browser instead
                    fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + pharmacy.instagram)));
                    return;
                }
            }
            case 7: {
                MapFragment fragment = (MapFragment) this.target;
                Pharmacy pharmacy = (Pharmacy) this.item;
                // The website string is parsed as it is, with no scheme added.
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pharmacy.website)));
                return;
            }
            default:
                throw null;
        }
    }
}

/*
 * Click handler for a location-permission prompt that acts through the fragment held by a
 * PermissionStatusObserver: kind 0 asks that fragment to request location permission again, and
 * kind 1 opens the system page with this app's details.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.map.viewmodel.callbacks.PermissionStatusObserver;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PermissionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Other kinds throw a NullPointerException.
                throw null;
            }
            // Open the app's system settings page
            Context context = ((PermissionStatusObserver) this.target).fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            String packageName = context.getPackageName();
            Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The settings screen picks the app from a package: URI built from this context's own
            // package name.
            intent.setData(Uri.parse("package:" + packageName));
            context.startActivity(intent);
            return;
        }
        ((PermissionStatusObserver) this.target).fragment.requestLocationPermission();
    }
}

/*
 * Finds installed services that answer the ad-ID provider intent and keeps only those that belong
 * to system apps, then lets callers check whether a provider's package requests the high-priority
 * permission. On API 24 and later a query flag does the system-only filtering. On older versions
 * the loop reads each package's application flags itself. Both methods are static and keep no
 * state.
 */
package ads.identifier.util;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdIdProviderHelper {
    public static List<ServiceInfo> queryAdIdServices(PackageManager packageManager) {
        // MATCH_SYSTEM_ONLY limits the query to system apps on API 24+
        List<ResolveInfo> services = packageManager.queryIntentServices(new Intent("androidx.ads.identifier.provider.GET_AD_ID"), Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? PackageManager.MATCH_SYSTEM_ONLY : 0);
        // A null or empty query result returns the shared immutable empty list, so callers cannot
        // add to what they get back.
        if (services == null || services.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<ServiceInfo> providers = new ArrayList<>();
        for (ResolveInfo resolveInfo : services) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // Older versions: keep only providers from system apps
                boolean isSystemApp;
                try {
                    isSystemApp = (packageManager.getApplicationInfo(serviceInfo.packageName, 0).flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    isSystemApp = false;
                }
                if (!isSystemApp) {
                    continue;
                }
            }
            providers.add(serviceInfo);
        }
        return providers;
    }

    /**
     * A null permission array gives false, and putting the literal first in equals keeps a null
     * entry from throwing.
     */
    public static boolean hasHighPriorityPermission(PackageInfo packageInfo) {
        String[] permissions = packageInfo.requestedPermissions;
        if (permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if ("androidx.ads.identifier.provider.HIGH_PRIORITY".equals(permission)) {
                return true;
            }
        }
        return false;
    }
}

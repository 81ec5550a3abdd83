package ads.identifier.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdIdProviderHelper {
    /**
     * Returns an empty list when nothing resolves. Below API 24, a package whose info cannot be
     * found counts as non-system and is dropped.
     */
    public static List<ServiceInfo> queryAdIdServices(PackageManager packageManager) {
        // 1048576 limits the query to system apps on API 24+
        List<ResolveInfo> queryIntentServices = packageManager.queryIntentServices(new Intent("androidx.ads.identifier.provider.GET_AD_ID"), Build.VERSION.SDK_INT >= 24 ? 1048576 : 0);
        if (queryIntentServices == null || queryIntentServices.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList<ServiceInfo> arrayList = new ArrayList<>();
        for (ResolveInfo resolveInfo : queryIntentServices) {
            ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            if (Build.VERSION.SDK_INT < 24) {
                // Older versions: keep only providers from system apps (flag 1)
                boolean isSystemApp;
                try {
                    isSystemApp = (packageManager.getApplicationInfo(serviceInfo.packageName, 0).flags & 1) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    isSystemApp = false;
                }
                if (!isSystemApp) {
                    continue;
                }
            }
            arrayList.add(serviceInfo);
        }
        return arrayList;
    }

    /**
     * Only an exact match counts. A package that requests no permissions, so the array is null,
     * returns false.
     */
    public static boolean hasHighPriorityPermission(PackageInfo packageInfo) {
        String[] strArr = packageInfo.requestedPermissions;
        if (strArr == null) {
            return false;
        }
        for (String str : strArr) {
            if ("androidx.ads.identifier.provider.HIGH_PRIORITY".equals(str)) {
                return true;
            }
        }
        return false;
    }
}

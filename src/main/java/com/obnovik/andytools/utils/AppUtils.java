/*
 * Reads this app's own package info through the PackageManager and turns a failed lookup into
 * defaults, so callers get an empty name or a zero code instead of an exception.
 */
package com.obnovik.andytools.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 当前版本名，取不到时返回 ""
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 当前版本号，取不到时返回 0
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A result of 0 only means the lookup failed, because the package info itself was never
        // read.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags of 0 ask for the basic package info only.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Both public getters test for this null to fall back to their defaults.
            return null;
        }
    }
}

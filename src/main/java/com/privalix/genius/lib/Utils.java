package com.privalix.genius.lib;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * App and device facts that the page asks for and ApiProxy sends as headers.
 */
public class Utils {

    /**
     * The app's versionName, e.g. "1.0.27".
     */
    public static String get_version(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning "" spares callers the exception for the app's own package.
            return "";
        }
    }

    /**
     * A stable id of this device for this app (Settings.Secure.ANDROID_ID).
     */
    @SuppressLint("HardwareIds")
    public static String get_device_id(Context context) {
        // Since Android 8.0 this value differs per signing key and user, and a factory reset
        // changes it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

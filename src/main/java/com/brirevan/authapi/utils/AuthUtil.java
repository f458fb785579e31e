/*
 * Static helpers around the host: a network check, a self-addressed response, and reading the host
 * app's manifest meta-data. The two meta getters share getHostMeta, so they return -1 or null when
 * the host is missing.
 */
package com.brirevan.authapi.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import com.brirevan.authapi.communication.BaseResponse;

public class AuthUtil {
    private static final String TAG = "Auth_AuthUtil";

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The service can be null, and getActiveNetworkInfo returns null with no default network;
        // both cases give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Answers the caller itself, as the host would: the caller's activity gets the response in onNewIntent. */
    public static boolean sendResponse(Context context, String errorCode, String errorDesc) {
        // The intent targets the context's own class. FLAG_ACTIVITY_SINGLE_TOP makes an instance
        // already at the top of its task receive it through onNewIntent instead of being created
        // again.
        Intent intent = new Intent(context, context.getClass())
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(BaseResponse.KEY_ERROR_CODE, errorCode)
                .putExtra(BaseResponse.KEY_ERROR_DESC, errorDesc);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "sendResponse failed", e);
            return false;
        }
    }

    /** The host's meta-data value, or -1 when the host or the key is missing. */
    public static int getHostMetaInt(Context context, String pkg, String key) {
        // Bundle.getInt also yields the -1 default when the key is present but holds a non-int
        // value.
        Bundle meta = getHostMeta(context, pkg);
        return meta == null ? -1 : meta.getInt(key, -1);
    }

    public static String getHostMetaString(Context context, String pkg, String key) {
        Bundle meta = getHostMeta(context, pkg);
        // Null when the host is missing, the app has no meta-data, or the key is absent.
        return meta == null ? null : meta.getString(key);
    }

    private static Bundle getHostMeta(Context context, String pkg) {
        try {
            // metaData itself is null when the app declares no meta-data. A package that is not
            // installed raises NameNotFoundException instead.
            return context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "host not installed: " + pkg);
            return null;
        }
    }
}

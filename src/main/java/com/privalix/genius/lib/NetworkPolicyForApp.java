package com.privalix.genius.lib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network the app is on and whether the system blocks an app's mobile data.
 */
public class NetworkPolicyForApp {

    private final Context context;
    private final ConnectivityManager connectivityManager;

    public NetworkPolicyForApp(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The type of the active network (ConnectivityManager.TYPE_MOBILE is 0, TYPE_WIFI 1), or -1 with none.
     */
    public int getNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * True when mobile data is blocked for the package: the system restricts its data in the background
     * (Data Saver on and the app not allowed). Only this app's own status can be read; other packages
     * count as not blocked.
     */
    public boolean isMobileTrafficDisabled(String packageName) {
        try {
            int uid = context.getPackageManager().getApplicationInfo(packageName, 0).uid;
            // getRestrictBackgroundStatus only answers for the calling app, so other uids are not
            // asked. A whitelisted app counts as not blocked.
            return uid == context.getApplicationInfo().uid
                    && connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as not blocked.
            return false;
        }
    }

    public boolean isNetworkConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}

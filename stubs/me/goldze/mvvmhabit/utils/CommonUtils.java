package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

/** Replacement for me.goldze.mvvmhabit's CommonUtils in the modified copy (not served): the called members. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** A password is 6 to 20 characters without spaces, holding at least one letter and one digit. */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}");
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /** A device id made from build properties only, so it needs no permission and stays the same across installs. */
    public static String getUniquePsuedoID() {
        String board = Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        return new UUID(board.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

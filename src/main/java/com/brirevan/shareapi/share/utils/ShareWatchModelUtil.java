/*
 * Reads watch settings: a per-module display switch fetched from a content provider, and a region
 * code derived from Android system properties read through reflection. queryModuleSwitchByBoolean
 * wraps queryModuleSwitchByInt, which falls back to a default code when the query throws, returns
 * no row, or the column read fails. getRegion chooses one of two derivations depending on whether
 * ro.hardware equals "qcom", and isInternationalWatch is built on getRegion. No state is shared
 * between calls beyond the log tag.
 */
package com.brirevan.shareapi.share.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Description 手表model相关的工具类
 */
public class ShareWatchModelUtil {

    private static final String TAG = "Share_ShareWatchModelUtil";

    public static boolean queryModuleSwitchByBoolean(Context context, int module, boolean defaultShow) {
        int result = queryModuleSwitchByInt(context, module, defaultShow);
        // Only codes 0 and 2 count as shown; on fallback defaultShow true yields 0 and so true,
        // while false yields 1 and so false, so the caller's default passes straight through.
        return result == 0 || result == 2;
    }

    public static int queryModuleSwitchByInt(Context context, int module, boolean defaultShow) {
        Uri uri = Uri.parse("content://com.brirevan.moduledata/query");
        String selection = "module=" + module;
        // The fallback code maps true to 0 and false to 1, matching the codes the boolean wrapper
        // accepts.
        int defaultShowInt = defaultShow ? 0 : 1;
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(uri, null, selection, null, null);
        } catch (Exception e) {
            logQueryModuleSwitchByInt(context, module, defaultShow, defaultShowInt);
            Log.e(TAG, "queryModuleSwitchByInt query error", e);
            return defaultShowInt;
        }

        if (cursor != null && cursor.moveToFirst()) {
            int result;
            try {
                // Only the first row is read; if the "display" column is absent, getColumnIndex
                // gives -1 and any exception from getInt falls back to the default.
                result = cursor.getInt(cursor.getColumnIndex("display"));
            } catch (Exception e) {
                logQueryModuleSwitchByInt(context, module, defaultShow, defaultShowInt);
                Log.e(TAG, "queryModuleSwitchByInt getInt error", e);
                return defaultShowInt;
            } finally {
                // The finally block closes the cursor on both the success path and the catch path,
                // so the cursor is closed before either return completes.
                cursor.close();
            }

            logQueryModuleSwitchByInt(context, module, defaultShow, result);
            return result;
        }

        // Reached when the query returned null or an empty cursor; a non-null empty cursor still
        // has to be closed here.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        logQueryModuleSwitchByInt(context, module, defaultShow, defaultShowInt);
        return defaultShowInt;
    }

    private static void logQueryModuleSwitchByInt(Context context, int module, boolean defaultShow, int result) {
        Log.d(TAG, "queryModuleSwitchByInt called: " + "context = [" + context + "], module = [" + module + "], default = [" + defaultShow + "], result = " + result);
    }

    /**
     * 是否是国际版手表
     *
     * @return true表示是国际版，false表示不是国际版
     */
    public static boolean isInternationalWatch() {
        // An empty region counts as not international, so a watch with no region information is
        // treated like a "CN" one.
        return !isRegion("CN") && !isRegion("");
    }


    public static boolean isRegion(String value) {
        return getRegion().equals(value);
    }

    public static String getRegion() {
        if (isGaotong()) {
            return getRegionGaotong();
        } else {
            return getRegionZhanxun();
        }
    }

    /**
     * 是否是高通手表
     *
     * @return true表示是高通手表方案
     */
    public static boolean isGaotong() {
        String gaotongFlag = "qcom";
        String platform = getProperString("ro.hardware", "");
        return gaotongFlag.equals(platform);
    }

    private static String getRegionGaotong() {
        String region;

        String innerModel = getSystemInnerModel();
        String locale = getSystemLocale();
        String xtcFlag = "I13";
        // Only inner model "I13" uses the locale, region-property and server-model chain; every
        // other model takes the last two characters of ro.product.locale, so "en-US" gives "US".
        if (innerModel.equals(xtcFlag)) {
            String cnLocale = getI18nString("zh", "CN");
            // The locale is compared with "zh-CN", the string built by getI18nString("zh", "CN").
            if (locale.equals(cnLocale)) {
                return "CN";
            }

            region = getSystemLocaleRegion();
            // When the region property is empty, the last two characters of
            // persist.sys.serverinner are used; if that is empty too, the result is "".
            if (region.equals("")) {
                String serverInnerModel = getServerInnerModel();
                if (serverInnerModel.equals("")) {
                    return "";
                }
                int size = serverInnerModel.length();
                region = serverInnerModel.substring(size - 2, size);
            }
        } else {
            if (locale.equals("")) {
                return "";
            }
            int size = locale.length();
            region = locale.substring(size - 2, size);
        }

        return region;
    }

    static String getSystemInnerModel() {
        // "IB" is returned when the property is unset or the reflective read fails.
        return getProperString("ro.product.innermodel", "IB");
    }

    private static String getSystemLocale() {
        return getProperString("ro.product.locale", "");
    }

    private static String getSystemLocaleRegion() {
        return getProperString("ro.product.locale.region", "");
    }

    private static String getServerInnerModel() {
        return getProperString("persist.sys.serverinner", "");
    }


    private static String getRegionZhanxun() {
        // This branch reads only ro.product.locale.region, with "" when it is unset.
        return getSystemLocaleRegion();
    }

    /**
     * 获取系统属性
     *
     * @param key 系统属性的键值
     * @param def 默认值
     * @return 属性值，获取失败时返回默认值
     */
    public static String getProperString(String key, String def) {
        String value = def;

        try {
            // The class and method are looked up on every call; any failure in lookup or
            // invocation is logged and def is returned unchanged.
            Class<?> SystemPropertiesClass = Class.
                    forName("android.os.SystemProperties");
            Method getMethod = SystemPropertiesClass.getMethod("get", String.class, String.class);
            value = (String) getMethod.invoke(null, key, def);
        } catch (Exception e) {
            Log.e("SystemPropertyUtil", "Exception while getting system property: " + e);
            e.printStackTrace();
        }

        return value;
    }


    public static String getI18nString(String language, String nation) {
        // Joins the two parts with a hyphen, for example ("zh", "CN") gives "zh-CN".
        return language + "-" + nation;
    }

    /**
     * 获取系统属性
     *
     * @param key 系统属性的键值
     * @param def 默认值
     * @return 属性值，获取失败时返回默认值
     */
    public static int getPropertInt(String key, int def) {
        int value = def;

        try {
            Class<?> SystemPropertiesClass = Class.
                    forName("android.os.SystemProperties");
            Method getMethod = SystemPropertiesClass.getMethod("getInt", String.class, int.class);
            Integer intValue = (Integer) getMethod.invoke(null, key, def);
            // The null check keeps def as the result if invoke returns null.
            if (intValue != null) {
                value = intValue;
            }
        } catch (Exception e) {
            Log.e("SystemPropertyUtil", "Exception while getting system property: " + e);
            e.printStackTrace();
        }

        return value;
    }
}

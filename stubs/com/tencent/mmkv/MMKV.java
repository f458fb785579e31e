package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Replacement for Tencent's MMKV key-value store: the served artifact holds only native libraries that this
 * host's JVM cannot load. The called members, kept in one SharedPreferences file; as with MMKV, using the
 * store before {@link #initialize(Context)} throws.
 */
public class MMKV {
    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the store's folder, as MMKV does. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext();
        MMKV.context = app != null ? app : context;
        return MMKV.context.getFilesDir() + "/mmkv";
    }

    public static MMKV defaultMMKV() {
        if (context == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    /** A null value removes the key. */
    public boolean encode(String key, String value) {
        return value == null ? prefs.edit().remove(key).commit() : prefs.edit().putString(key, value).commit();
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * Unlike MMKV, which implements SharedPreferences, this class does not; it keeps only
     * getBoolean from it.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }
}

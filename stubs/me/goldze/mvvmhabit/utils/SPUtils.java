package me.goldze.mvvmhabit.utils;

/**
 * Replacement for me.goldze.mvvmhabit's SPUtils (not served): the called members, handed on to the served
 * utilcode SPUtils (the app's default SharedPreferences file of that library).
 */
public final class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /** The stored int, or -1 when the key is unset. */
    public int getInt(String key) {
        return com.blankj.utilcode.util.SPUtils.getInstance().getInt(key, -1);
    }

    public void put(String key, int value) {
        com.blankj.utilcode.util.SPUtils.getInstance().put(key, value);
    }
}

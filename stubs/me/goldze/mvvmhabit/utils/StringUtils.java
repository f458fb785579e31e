package me.goldze.mvvmhabit.utils;

/** Replacement for me.goldze.mvvmhabit's StringUtils (not served): the called member. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}

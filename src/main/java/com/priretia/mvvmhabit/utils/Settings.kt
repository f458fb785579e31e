package com.priretia.mvvmhabit.utils

import com.tencent.mmkv.MMKV
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's settings store. */
fun getManager(): MMKV = MMKV.defaultMMKV()

/** Writes a setting into the store that getManager reads. */
fun set(key: String, value: Any) {
    // Only Boolean and Int keep their type; anything else, Long included, is stored as its
    // toString and must be read back as a string.
    when (value) {
        is Boolean -> getManager().encode(key, value)
        is Int -> getManager().encode(key, value)
        else -> getManager().encode(key, value.toString())
    }
}

/**
 * A new formatter each call, so no instance is shared between threads.
 */
fun getHourMinuteSecondFormat(): DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

/** Formats a time given in seconds since 1970. */
fun dateFormat(seconds: Long, pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))

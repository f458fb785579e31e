package com.priretia.main.util

import android.content.res.Configuration
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDelegate

/** The app's day/night theme: the night mode set through AppCompatDelegate, else the system's. */
object Theme {
    /**
     * Lets Java call Theme.isLight(). Modes other than yes and no read the system's configuration,
     * not the activity's.
     */
    @JvmStatic
    fun isLight(): Boolean = when (AppCompatDelegate.getDefaultNightMode()) {
        AppCompatDelegate.MODE_NIGHT_YES -> false
        AppCompatDelegate.MODE_NIGHT_NO -> true
        else -> Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK !=
            Configuration.UI_MODE_NIGHT_YES
    }
}

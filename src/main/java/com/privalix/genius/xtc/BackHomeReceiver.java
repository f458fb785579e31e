/*
 * Broadcast receiver that only logs the action of each intent it receives.
 */
package com.privalix.genius.xtc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BackHomeReceiver extends BroadcastReceiver {

    public static final String ON_POWER_CLICK = "onPowerClick";
    public static final String ON_BACK_HOME = "onBackHome";
    public static final String ON_SYSTEM_BACK_HOME = "onSystemBackHome";
    public static final String ON_MODE_CHANGED = "onModeChanged";
    public static final String ON_PRE_SCHOOL_MODE_CHANGED = "onPreSchoolModeChanged";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent is logged as a null action instead of throwing.
        String action = intent == null ? null : intent.getAction();
        Log.w("BackHomeReceiver", "onReceive: " + action);
    }
}

/*
 * Registers a BackHomeReceiver for a set of broadcast actions and later unregisters it. install
 * must come first, with the same receiver instance that is later passed to uninstall. The platform
 * throws if a receiver that was never registered is unregistered.
 */
package com.privalix.genius.xtc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;

public class ReceiverHelper {

    //电源键事件广播
    public static final String powerKeyBroadcastAction = "com.brirevan.i3launcher.module.powerkey.event.broadcast";

    public static final String systemWhereAction = "com.brirevan.launcher.system_where";

    public static final String thirdAppResultAction = "com.brirevan.iot.action.THIRD_APP_RESULT";
    public static final String modeChangedAction = "com.brirevan.launcher.mode.changed";

    public static final String preSchoolModeChangedAction = "com.brirevan.i3launcher.action.PRESCHOOL_MODE_CHANGED";

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public static boolean install(Context context, BackHomeReceiver homeReceiver) {
        if (homeReceiver == null) {
            return false;
        }

        // Only three of the action constants go into the filter, so no other action here reaches
        // the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(powerKeyBroadcastAction);
        filter.addAction(systemWhereAction);
        filter.addAction(modeChangedAction);
        // The highest priority puts this receiver first among those handling ordered broadcasts of
        // these actions.
        filter.setPriority(Integer.MAX_VALUE);

        if (context == null) {
            return false;
        }

        // true means only that registration was requested; null inputs are the only cases that
        // return false.
        context.registerReceiver(homeReceiver, filter);
        return true;
    }

    /**
     * 注销XTC的广播接受者
     *
     * @param context      上下文
     * @param homeReceiver 接受者
     * @return 是否注销成功
     */
    public static boolean uninstall(Context context, BackHomeReceiver homeReceiver) {
        // Returns false without calling the platform when either argument is null.
        if (homeReceiver == null || context == null) {
            return false;
        }

        context.unregisterReceiver(homeReceiver);
        return true;
    }
}

/*
 * Builds one analytics event from device, locale, network and signed-in user data and submits it
 * through the given view model. eventReport reads GM.userInfo when it is set and sends empty or
 * zero user fields when it is not. It packs all values into a single map with setParams and hands
 * two model calls built from that map to addRequest. "language" comes from the saved app
 * preference through getLocale, while "originLanguage" comes from the system configuration.
 */
package com.priretia.mvvmhabit.utils

import android.content.Context
import android.os.Build
import com.priretia.mvvmhabit.game.GM
import com.priretia.mvvmhabit.game.NPC
import com.priretia.mvvmhabit.game.role.BaseVM
import java.util.Calendar
import java.util.Date
import kotlin.jvm.JvmStatic
import me.goldze.mvvmhabit.http.NetworkUtil
import me.goldze.mvvmhabit.utils.CommonUtils

object EventReport {
    @JvmStatic
    fun eventReport(viewModel: BaseVM, context: Context, eventId: String, eventDataJson: String) {
        // Both ids stay empty strings when no user is signed in.
        var uid: Any? = ""
        var appUid: Any? = ""
        if (GM.userInfo != null) {
            uid = GM.userInfo.unionUserID
            appUid = GM.userInfo.appUserID
        }
        var regDate: Any = 0
        var regTime: Any = ""
        var birthday = ""
        if (GM.userInfo != null) {
            // regTime is divided by 1000 before dateFormat receives it, while the raw value is
            // sent separately as "regTime".
            regDate = dateFormat(GM.userInfo.regTime / 1000, "yyyy-MM-dd HH:mm")
            regTime = GM.userInfo.regTime
            birthday = GM.userInfo.birthday
        }

        // Arguments alternate key then value. clientZone is the raw UTC offset in seconds, so
        // UTC+8 gives 28800000 / 1000 = 28800. networkType is 1 on Wi-Fi and 0 otherwise.
        val map = viewModel.setParams(
            "deviceId", CommonUtils.getUniquePsuedoID(),
            "appId", "1",
            "subAppId", "6",
            "channel", NPC.CHANNEL_CODE,
            "osVersion", Build.VERSION.SDK_INT,
            "deviceModel", Build.MODEL,
            "language", getLocale().getLanguage(),
            "originLanguage", context.getResources().getConfiguration().locale.language,
            "clientVersion", CommonUtils.getVersionName(context),
            "osType", "1",
            "brand", Build.BRAND,
            "clientZone", (Calendar.getInstance().getTimeZone().getRawOffset() / 1000),
            "userType", "3",
            "clientEventTime", Date().time,
            "networkType", if (NetworkUtil.isWifi(context)) 1 else 0,
            "beforeLogin", "1",
            "userId", uid,
            "appUserId", appUid,
            "eventId", eventId,
            "eventData", eventDataJson,
            "regDate", regDate,
            "regTime", regTime,
            "packageName", context.packageName,
            "gender", if (GM.userInfo == null) "" else GM.userInfo.sex,
            "birthday", birthday
        )
        // model and model2 each receive the same map.
        viewModel.addRequest(90001, false, false,
            viewModel.model.eventReport(map),
            viewModel.model2.eventReport(map)
        )
    }
}

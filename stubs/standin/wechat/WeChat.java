package standin.wechat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for WeChat, a sign-in host these machines lack: it takes the sign-in request that an app's WeChat SDK
 * starts toward WeChat's entry activity (a test installs {@link #packageInfo()} through Robolectric's package
 * manager) and answers it as WeChat does, by starting the requesting app's wxapi.WXEntryActivity with a SendAuth
 * answer sent through the WeChat SDK's own channel, so that the SDK's handleIntent reads it. A user's auth code is
 * "wx-" and the user's name: the account server stand-in knows one WeChat user by one code.
 */
public final class WeChat {
    private WeChat() {
    }

    /** WeChat's package with the entry activity the SDK sends its requests to. */
    public static PackageInfo packageInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = MMessageActV2.MM_ENTRY_PACKAGE_NAME;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = info.packageName;
        activity.name = MMessageActV2.MM_MSG_ENTRY_CLASS_NAME;
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        return info;
    }

    /** The user accepts the sign-in request, the intent the app started toward WeChat. */
    public static boolean signIn(Context app, Intent request, String user) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-" + user;
        return answer(app, request, resp);
    }

    /** The user refuses it. */
    public static boolean deny(Context app, Intent request) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        return answer(app, request, resp);
    }

    /** Answers only a sign-in request that reached an installed WeChat. */
    private static boolean answer(Context app, Intent request, SendAuth.Resp resp) {
        if (app.getPackageManager().resolveActivity(request, 0) == null
                || request.getIntExtra("_wxapi_command_type", 0) != ConstantsAPI.COMMAND_SENDAUTH) {
            return false;
        }
        SendAuth.Req req = new SendAuth.Req(request.getExtras());
        resp.transaction = req.transaction;
        resp.state = req.state;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = request.getStringExtra(ConstantsAPI.APP_PACKAGE);
        // the request's "weixin://sendreq?appid=..." names the app's id
        args.content = request.getStringExtra(ConstantsAPI.CONTENT).replace("sendreq", "sendresp");
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // the SDK reads an intent only with WeChat's message token
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return MMessageActV2.send(app, args);
    }
}

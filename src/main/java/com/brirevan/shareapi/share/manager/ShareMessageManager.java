package com.brirevan.shareapi.share.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.brirevan.shareapi.share.communication.SendMessageToXTC;

/**
 * Hands a share to the watch's chat host, which answers the app with a result intent (see
 * XTCCallbackImpl).
 */
public class ShareMessageManager {
    private static final String TAG = "Share_ShareMessageManager";
    public static final String CHAT_PACKAGE = "com.brirevan.chat";
    public static final String CHAT_VERSION_KEY = "com.brirevan.share.chat.version";
    public static final String ACTION_SHARE = "com.brirevan.share.action.SEND";
    public static final String KEY_APP_ID = "_brirevan_share_app_id";
    public static final String KEY_CALLER_PACKAGE = "_brirevan_share_caller_package";
    /** scene 1: share to friends through the chat host */
    public static final int SCENE_CHAT = 1;

    private final Context context;

    public ShareMessageManager(Context context) {
        this.context = context;
    }

    /** Whether the host of the scene is installed with a share version of at least 1. */
    public boolean checkBaseVersion(int scene) {
        // Only the chat scene is known. Any other scene reports unsupported.
        if (scene != SCENE_CHAT) {
            return false;
        }
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(CHAT_PACKAGE, PackageManager.GET_META_DATA).metaData;
            // A missing or non-int version key reads as 0 and fails the check.
            return meta != null && meta.getInt(CHAT_VERSION_KEY, 0) >= 1;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean sendRequestToXTC(SendMessageToXTC.Request request, String appId) {
        Bundle bundle = new Bundle();
        // The request keys go in first. The app id and caller package are added after them and
        // overwrite any keys with the same names.
        request.toBundle(bundle);
        // setPackage keeps the action from resolving to any app other than the chat host.
        Intent intent = new Intent(ACTION_SHARE)
                .setPackage(CHAT_PACKAGE)
                .putExtras(bundle)
                .putExtra(KEY_APP_ID, appId)
                .putExtra(KEY_CALLER_PACKAGE, context.getPackageName());
        // A host that is not installed, or has no matching activity, makes startActivity throw.
        // False is returned instead.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "sendRequestToXTC failed", e);
            return false;
        }
    }
}

/*
 * Starts the host's auth activity named in Args, with the request bundle and the caller's package
 * and class added as extras. It reports through its return value whether the start succeeded.
 */
package com.brirevan.authapi.manager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

/**
 * Starts the host's auth activity with the request bundle and the caller's identity, so that the host
 * can answer the calling activity.
 */
public class AuthMessageManager {
    private static final String TAG = "Auth_AuthMessageManager";
    public static final String KEY_CALLER_PACKAGE = "_brirevan_auth_caller_package";
    public static final String KEY_CALLER_CLASS = "_brirevan_auth_caller_class";

    public static class Args {
        public Bundle bundle;
        public String targetPkgName;
        public String targetClassName;
    }

    public static boolean send(Context context, Args args) {
        // Both names are needed for an explicit component; if either is null or empty, nothing is
        // started.
        if (TextUtils.isEmpty(args.targetPkgName) || TextUtils.isEmpty(args.targetClassName)) {
            Log.e(TAG, "send: no target");
            return false;
        }
        // The caller class is the class of the passed context. Only when that context is an
        // activity does it name an activity the host can answer.
        Intent intent = new Intent()
                .setClassName(args.targetPkgName, args.targetClassName)
                .putExtras(args.bundle)
                .putExtra(KEY_CALLER_PACKAGE, context.getPackageName())
                .putExtra(KEY_CALLER_CLASS, context.getClass().getName());
        // A missing host activity, such as an ActivityNotFoundException, is caught and logged, and
        // the caller sees false instead of a crash.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.e(TAG, "send failed", e);
            return false;
        }
    }
}

package com.tencent.android.tpush;

/** Stand-in for the push SDK (a host): a notification that was shown. */
public class XGPushShowedResult extends XGPushContent {
    XGPushShowedResult(String content, String customContent) {
        super(content, customContent);
    }
}

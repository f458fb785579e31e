package com.tencent.android.tpush;

/** Stand-in for the push SDK (a host): a notification that the user tapped. */
public class XGPushClickedResult extends XGPushContent {
    XGPushClickedResult(String content, String customContent) {
        super(content, customContent);
    }
}

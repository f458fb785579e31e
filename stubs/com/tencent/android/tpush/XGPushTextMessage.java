package com.tencent.android.tpush;

/** Stand-in for the push SDK (a host): a pushed text (pass-through) message. */
public class XGPushTextMessage extends XGPushContent {
    XGPushTextMessage(String content, String customContent) {
        super(content, customContent);
    }
}

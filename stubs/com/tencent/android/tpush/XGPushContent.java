package com.tencent.android.tpush;

/** Stand-in for the push SDK (a host): what a pushed message carries, its content and custom content. */
public abstract class XGPushContent {
    private final String content;
    private final String customContent;

    XGPushContent(String content, String customContent) {
        this.content = content;
        this.customContent = customContent;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}

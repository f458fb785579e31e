/*
 * Holds the activity class name and extra info that a shared card opens. It writes and reads them
 * as two string keys in the same flat bundle as the message that carries it.
 */
package com.brirevan.shareapi.share.shareobject;

import android.os.Bundle;

/**
 * What a shared card opens: an activity of the sharing app, with extra info handed back to it.
 */
public class XTCAppExtendObject {
    public static final String KEY_START_ACTIVITY = "_brirevan_share_start_activity";
    public static final String KEY_EXT_INFO = "_brirevan_share_ext_info";

    private String startActivity;
    private String extInfo;

    public void setStartActivity(String className) {
        this.startActivity = className;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /**
     * Package-private: only XTCShareMessage calls it, which mixes these keys with its own.
     */
    void toBundle(Bundle bundle) {
        bundle.putString(KEY_START_ACTIVITY, startActivity);
        bundle.putString(KEY_EXT_INFO, extInfo);
    }

    /**
     * Always returns an object, even when neither key is present; the fields are then null.
     */
    static XTCAppExtendObject fromBundle(Bundle bundle) {
        XTCAppExtendObject object = new XTCAppExtendObject();
        object.startActivity = bundle.getString(KEY_START_ACTIVITY);
        object.extInfo = bundle.getString(KEY_EXT_INFO);
        return object;
    }

    @Override
    public String toString() {
        return "XTCAppExtendObject{startActivity=" + startActivity + ", extInfo=" + extInfo + "}";
    }
}

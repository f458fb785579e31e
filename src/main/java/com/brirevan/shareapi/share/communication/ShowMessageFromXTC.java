package com.brirevan.shareapi.share.communication;

import android.os.Bundle;

import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

public class ShowMessageFromXTC {

    /** A shared card that was opened on the watch and now starts the app. */
    public static class Request {
        public XTCShareMessage message;

        public void fromBundle(Bundle bundle) {
            // Never leaves message null. Missing keys give a message with null fields.
            message = XTCShareMessage.fromBundle(bundle);
        }

        @Override
        public String toString() {
            return "ShowMessageFromXTC.Request{" + message + "}";
        }
    }
}

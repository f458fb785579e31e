package com.brirevan.shareapi.share.communication;

import android.os.Bundle;

import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

public class SendMessageToXTC {

    /** A share for the watch's chat host; flag 0 is an ordinary share to friends. */
    public static class Request {
        public static final String KEY_FLAG = "_brirevan_share_flag";

        private XTCShareMessage message;
        /**
         * Stays 0 until setFlag is called.
         */
        private int flag;

        public void setMessage(XTCShareMessage message) {
            this.message = message;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void toBundle(Bundle bundle) {
            bundle.putInt(KEY_FLAG, flag);
            // A null message throws here, so setMessage must come first. The flag is written
            // before the message's keys.
            message.toBundle(bundle);
        }
    }
}

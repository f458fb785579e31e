/*
 * Builds a shared card and moves it through a flat Bundle. The thumbnail is stored as PNG bytes,
 * and the app object's keys are merged into the same bundle. fromBundle reverses toBundle, so the
 * key constants here and in XTCAppExtendObject must stay distinct.
 */
package com.brirevan.shareapi.share.shareobject;

import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;

/**
 * A shared card: description, thumbnail and the app object it opens. The thumbnail is scaled down
 * and compressed, since it travels in an intent.
 */
public class XTCShareMessage {
    public static final String KEY_DESCRIPTION = "_brirevan_share_description";
    public static final String KEY_THUMB = "_brirevan_share_thumb";
    /**
     * Longest side, in pixels, of the stored thumbnail.
     */
    private static final int THUMB_MAX_SIDE = 240;

    private XTCAppExtendObject shareObject;
    private byte[] thumbData;
    private String description;

    public void setShareObject(XTCAppExtendObject shareObject) {
        this.shareObject = shareObject;
    }

    public void setThumbImage(Bitmap bitmap) {
        // The scale only shrinks, never enlarges. For example, 480x320 gives min(1, 240/480) = 0.5
        // and becomes 240x160, while 100x50 keeps scale 1. Math.max(1, ...) keeps a very thin side
        // from rounding to 0: 4800x5 becomes 240x1.
        float scale = Math.min(1f, (float) THUMB_MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
        thumb.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * A null description or thumbnail is written as a null entry, and the receiver reads it back
     * as null.
     */
    public void toBundle(Bundle bundle) {
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putByteArray(KEY_THUMB, thumbData);
        // The app object is optional when sending. Without it, the bundle carries no start
        // activity or extra info.
        if (shareObject != null) {
            shareObject.toBundle(bundle);
        }
    }

    public static XTCShareMessage fromBundle(Bundle bundle) {
        XTCShareMessage message = new XTCShareMessage();
        message.description = bundle.getString(KEY_DESCRIPTION);
        message.thumbData = bundle.getByteArray(KEY_THUMB);
        // The receiving side always gets a non-null app object, whose fields are null when those
        // keys were not sent.
        message.shareObject = XTCAppExtendObject.fromBundle(bundle);
        return message;
    }

    @Override
    public String toString() {
        return "XTCShareMessage{description=" + description + ", shareObject=" + shareObject + "}";
    }
}

/*
 * Stand-in for the watch's chat app taking a share (com.brirevan.chat), a host that cannot be had here:
 * not the real app. packageInfo() is what a test installs through Robolectric's package manager (the
 * share version meta-data); the activity shows the shared card, Send / Cancel answer the app with the
 * result, and a tap on the card opens it in the app as a friend's tap would.
 */
package com.brirevan.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.manager.ShareMessageManager;
import com.brirevan.shareapi.share.manager.XTCCallbackImpl;
import com.brirevan.shareapi.share.shareobject.XTCAppExtendObject;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;

public class ChatShareActivity extends Activity {
    public ImageView card;
    public Button send;
    public Button cancel;

    public static PackageInfo packageInfo(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = ShareMessageManager.CHAT_PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = ShareMessageManager.CHAT_PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt(ShareMessageManager.CHAT_VERSION_KEY, version);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = ShareMessageManager.CHAT_PACKAGE;
        activity.name = ChatShareActivity.class.getName();
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle share = getIntent().getExtras();
        byte[] thumb = share.getByteArray(XTCShareMessage.KEY_THUMB);
        card = new ImageView(this);
        if (thumb != null) {
            card.setImageBitmap(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
        }
        card.setOnClickListener(v -> toApp(new Bundle(share), XTCCallbackImpl.KIND_SHOW));
        TextView text = new TextView(this);
        text.setText(share.getString(XTCShareMessage.KEY_DESCRIPTION));
        send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> answer(0, "sent"));
        cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> answer(-1, "cancelled"));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(card);
        layout.addView(text);
        layout.addView(send);
        layout.addView(cancel);
        setContentView(layout);
    }

    private void answer(int errorCode, String errorDesc) {
        Bundle result = new Bundle();
        result.putInt(BaseResponse.KEY_ERROR_CODE, errorCode);
        result.putString(BaseResponse.KEY_ERROR_DESC, errorDesc);
        toApp(result, XTCCallbackImpl.KIND_RESULT);
    }

    /** Starts the activity that the share names in the sharing app. */
    private void toApp(Bundle extras, String kind) {
        Bundle share = getIntent().getExtras();
        extras.putString(XTCCallbackImpl.KEY_KIND, kind);
        startActivity(new Intent()
                .setClassName(share.getString(ShareMessageManager.KEY_CALLER_PACKAGE),
                        share.getString(XTCAppExtendObject.KEY_START_ACTIVITY))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(extras));
    }
}

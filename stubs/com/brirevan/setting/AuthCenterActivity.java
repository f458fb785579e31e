/*
 * Stand-in for the watch's auth center (system app com.brirevan.setting), a host that cannot be had
 * here: not the real app. packageInfo() is what a test installs through Robolectric's package manager
 * (the host's two meta-data keys); the activity shows the request, and Allow / Refuse answer the
 * calling activity as the host would, with a fresh authorization code or "-1".
 */
package com.brirevan.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirevan.authapi.communication.BaseResponse;
import com.brirevan.authapi.communication.SendAuth;
import com.brirevan.authapi.manager.AuthMessageManager;

import java.util.UUID;

public class AuthCenterActivity extends Activity {
    public static final String PACKAGE = "com.brirevan.setting";

    public Button allow;
    public Button refuse;

    public static PackageInfo packageInfo(int version) {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.brirevan.auth.center.version", version);
        info.applicationInfo.metaData.putString("com.brirevan.auth.center.activity", AuthCenterActivity.class.getName());
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = PACKAGE;
        activity.name = AuthCenterActivity.class.getName();
        activity.exported = true;
        activity.applicationInfo = info.applicationInfo;
        info.activities = new ActivityInfo[]{activity};
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        TextView text = new TextView(this);
        text.setText(request.getStringExtra(SendAuth.KEY_APP_ID) + " asks to sign in (scope " + request.getStringExtra(SendAuth.KEY_SCOPE) + ")");
        allow = new Button(this);
        allow.setText("Allow");
        allow.setOnClickListener(v -> answer("000001", "ok", UUID.randomUUID().toString().replace("-", "")));
        refuse = new Button(this);
        refuse.setText("Refuse");
        refuse.setOnClickListener(v -> answer("-1", "user_refused", null));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text);
        layout.addView(allow);
        layout.addView(refuse);
        setContentView(layout);
    }

    private void answer(String errorCode, String errorDesc, String code) {
        Intent request = getIntent();
        startActivity(new Intent()
                .setClassName(request.getStringExtra(AuthMessageManager.KEY_CALLER_PACKAGE),
                        request.getStringExtra(AuthMessageManager.KEY_CALLER_CLASS))
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(BaseResponse.KEY_ERROR_CODE, errorCode)
                .putExtra(BaseResponse.KEY_ERROR_DESC, errorDesc)
                .putExtra(SendAuth.KEY_CODE, code));
        finish();
    }
}

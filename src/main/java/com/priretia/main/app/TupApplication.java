/*
 * Application class that initializes MMKV and then module lifecycle setup on creation, installs
 * MultiDex while the base context attaches, and holds two static login fields.
 */
package com.priretia.main.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.module.config.ModuleLifecycleConfig;
import com.tencent.mmkv.MMKV;

public class TupApplication extends AppApplication {

    public static int WECHAT_LOGIN_STATUS=0;
    public static String WECHAT_LOGIN_CODE=null;

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        ModuleLifecycleConfig.getInstance().initModuleAhead(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so classes in secondary dex files can be loaded there.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}

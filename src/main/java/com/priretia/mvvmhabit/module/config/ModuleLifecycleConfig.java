package com.priretia.mvvmhabit.module.config;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.priretia.mvvmhabit.game.GM;

/** The modules' start-up work, run by the application before any screen. */
public class ModuleLifecycleConfig {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final ModuleLifecycleConfig INSTANCE = new ModuleLifecycleConfig();

    public static ModuleLifecycleConfig getInstance() {
        return INSTANCE;
    }

    /** The util library's application, and the signed-in account read back from the settings store. */
    public void initModuleAhead(Application application) {
        // Runs first: later code reaches the application through Utils.getApp, as Toasts does.
        Utils.init(application);
        GM.init();
    }
}

/*
 * Confirms that Robolectric starts the app with TupApplication as its Application and that the
 * util library holds that same instance. It also checks that a value written through SettingsKt
 * reads back through its manager.
 */
package com.priretia.main.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.priretia.mvvmhabit.utils.SettingsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TupApplicationTest {

    @Test
    public void startsWithModulesAndStore() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TupApplication);
        // module lifecycle: the util library was given the app
        assertSame(app, Utils.getApp());
        // MMKV: the settings store works
        SettingsKt.set("is_release", true);
        // The fallback is false, so the assertion passes only if true was actually stored.
        assertTrue(SettingsKt.getManager().getBoolean("is_release", false));
    }
}

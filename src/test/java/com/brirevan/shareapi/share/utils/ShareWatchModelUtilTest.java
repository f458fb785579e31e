/*
 * Checks ShareWatchModelUtil's region rules and module-display lookups under Robolectric. The
 * first test rewrites system properties step by step through ShadowSystemProperties, so each
 * assertion depends on every override made before it. The second test queries once with no
 * provider registered, then registers ModuleDataProvider under its authority, inserts
 * module/display rows and queries again.
 */
package com.brirevan.shareapi.share.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.brirevan.moduledata.ModuleDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class ShareWatchModelUtilTest {

    @Test
    public void regionRulesFollowThePlatformAndItsProperties() {
        // not qcom: only ro.product.locale.region counts
        ShadowSystemProperties.override("ro.hardware", "sprd");
        // An empty locale region gives an empty region and a watch that is not international,
        // while "DE" makes it international.
        ShadowSystemProperties.override("ro.product.locale.region", "");
        assertEquals("", ShareWatchModelUtil.getRegion());
        assertFalse(ShareWatchModelUtil.isInternationalWatch());
        ShadowSystemProperties.override("ro.product.locale.region", "DE");
        assertTrue(ShareWatchModelUtil.isInternationalWatch());

        // qcom, other model: last two characters of the locale
        ShadowSystemProperties.override("ro.hardware", "qcom");
        // With inner model "IB", the region is cut from ro.product.locale. "en-GB" gives "GB", and
        // "zh-CN" gives a watch that is not international.
        ShadowSystemProperties.override("ro.product.innermodel", "IB");
        ShadowSystemProperties.override("ro.product.locale", "en-GB");
        assertEquals("GB", ShareWatchModelUtil.getRegion());
        ShadowSystemProperties.override("ro.product.locale", "zh-CN");
        assertFalse(ShareWatchModelUtil.isInternationalWatch());

        // qcom I13: zh-CN wins, then the locale region, then the server inner model's last two
        ShadowSystemProperties.override("ro.product.innermodel", "I13");
        // ro.product.locale is still "zh-CN" at this point, so an I13 watch reads as region CN.
        assertTrue(ShareWatchModelUtil.isRegion("CN"));
        ShadowSystemProperties.override("ro.product.locale", "en-US");
        ShadowSystemProperties.override("ro.product.locale.region", "");
        // With locale "en-US" and an empty locale region, the server inner model "I13HK" supplies
        // "HK". Emptying that property leaves an empty region.
        ShadowSystemProperties.override("persist.sys.serverinner", "I13HK");
        assertEquals("HK", ShareWatchModelUtil.getRegion());
        ShadowSystemProperties.override("persist.sys.serverinner", "");
        assertEquals("", ShareWatchModelUtil.getRegion());
    }

    @Test
    public void moduleDisplayComesFromTheModuleDataProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // Before the provider is registered, the query returns the default passed in, true.
        assertTrue(ShareWatchModelUtil.queryModuleSwitchByBoolean(context, 1, true));
        Robolectric.setupContentProvider(ModuleDataProvider.class, "com.brirevan.moduledata");
        Uri uri = Uri.parse("content://com.brirevan.moduledata/query");
        // Each row maps a module number to a display value: module 1 to 1 and module 2 to 2.
        for (int[] row : new int[][]{{1, 1}, {2, 2}}) {
            ContentValues values = new ContentValues();
            values.put("module", row[0]);
            values.put("display", row[1]);
            context.getContentResolver().insert(uri, values);
        }
        // Stored values override the defaults: module 1 stored as 1 reads false and module 2
        // stored as 2 reads true. Module 3 has no row and, with default false, yields 1.
        assertFalse(ShareWatchModelUtil.queryModuleSwitchByBoolean(context, 1, true));
        assertTrue(ShareWatchModelUtil.queryModuleSwitchByBoolean(context, 2, false));
        assertEquals(1, ShareWatchModelUtil.queryModuleSwitchByInt(context, 3, false));
    }
}

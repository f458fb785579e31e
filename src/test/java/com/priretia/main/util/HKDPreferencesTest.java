/*
 * Checks each HKDPreferences value at its default, writes a new value to each one, and expects all
 * of them back after TupApplication.onCreate runs again.
 */
package com.priretia.main.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.priretia.main.app.TupApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HKDPreferencesTest {
    @Test
    public void defaultsThenStoredValuesAfterARestart() {
        // Before any write the domain is an empty string, the area code is +852 and every flag is
        // false.
        assertEquals("", HKDPreferences.getLastedConnectableDomain());
        assertEquals("+852", HKDPreferences.INSTANCE.getAreaCode());
        assertFalse(HKDPreferences.fastOrdering());
        assertFalse(HKDPreferences.hasCheckRoot());
        assertFalse(HKDPreferences.INSTANCE.isWeakLoginPassword());
        assertFalse(HKDPreferences.getRechargeCoinGuide());

        HKDPreferences.saveLastedConnectableDomain("https://api.example");
        HKDPreferences.setAreaCode("+86");
        HKDPreferences.toggleFastOrdering(true);
        // setCheckRootFinished returns a result, and on this first call it must be true.
        assertTrue(HKDPreferences.setCheckRootFinished());
        HKDPreferences.setWeakLoginPassword(true);
        HKDPreferences.hasRechargeCoinGuide(true);

        ((TupApplication) RuntimeEnvironment.getApplication()).onCreate();
        // Each value written above has to survive onCreate running a second time.
        assertEquals("https://api.example", HKDPreferences.getLastedConnectableDomain());
        assertEquals("+86", HKDPreferences.INSTANCE.getAreaCode());
        assertTrue(HKDPreferences.fastOrdering());
        assertTrue(HKDPreferences.hasCheckRoot());
        assertTrue(HKDPreferences.INSTANCE.isWeakLoginPassword());
        assertTrue(HKDPreferences.getRechargeCoinGuide());
    }
}

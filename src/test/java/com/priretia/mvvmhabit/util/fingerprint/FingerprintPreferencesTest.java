/*
 * Checks FingerprintPreferences as a list of Fingerprint entries keyed by uid. Saving a uid again
 * replaces its entry and moves it to the end. A disabled entry's tip count rises to at most 3
 * while an enabled one's stays at 0. Deleting an unknown uid changes nothing.
 */
package com.priretia.mvvmhabit.util.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FingerprintPreferencesTest {
    @Test
    public void onePerUidTipsUpToThreeAndDelete() {
        assertTrue(FingerprintPreferences.fingerprints().isEmpty());
        assertNull(FingerprintPreferences.fingerprint("a"));

        FingerprintPreferences.saveFingerprint(new Fingerprint("a", false, 0));
        FingerprintPreferences.saveFingerprint(new Fingerprint("b", true, 0));
        FingerprintPreferences.saveFingerprint(new Fingerprint("a", false, 1)); // replaces a, now last
        assertEquals(Arrays.asList(new Fingerprint("b", true, 0), new Fingerprint("a", false, 1)),
                FingerprintPreferences.fingerprints());

        // a starts at 1 from its last save, goes to 2 and then 3, and the last two calls leave it
        // at 3.
        for (int i = 0; i < 4; i++) {
            FingerprintPreferences.updateSettingTipCount("a");
            FingerprintPreferences.updateSettingTipCount("b"); // enabled: never prompted
        }
        assertEquals(3, FingerprintPreferences.fingerprint("a").getTipCount());
        // Once 3 tips have been counted, the setting tip is no longer shown.
        assertFalse(FingerprintPreferences.isShowSettingTip("a"));
        assertEquals(0, FingerprintPreferences.fingerprint("b").getTipCount());

        FingerprintPreferences.deleteFingerprint("b");
        // An unknown uid leaves the list as it was.
        FingerprintPreferences.deleteFingerprint("unknown");
        assertEquals(Collections.singletonList(new Fingerprint("a", false, 3)), FingerprintPreferences.fingerprints());
    }
}

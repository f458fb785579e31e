/*
 * Checks that AssetPreferences seeds its two LiveData values from the default MMKV store and that
 * each update method changes both the LiveData value and the stored value. The store is written
 * before INSTANCE is read in this test, so the true seen first has to come from the store.
 */
package com.priretia.main.units;

import static org.junit.Assert.assertEquals;

import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetPreferencesTest {
    @Test
    public void flowsStartFromTheStoreAndFollowUpdates() {
        // as an earlier run left the store: hide-small-coin set, display account never set
        MMKV.defaultMMKV().encode("pref_hide_small_coin", true);

        AssetPreferences prefs = AssetPreferences.INSTANCE;
        assertEquals(true, prefs.getHideSmallCoinLiveData().getValue());
        // The display account was never stored, so 5 is the default the preferences fall back to.
        assertEquals(5, (int) prefs.getDisplayAccountLiveData().getValue());

        prefs.updateHideSmallCoin(false);
        prefs.updateFuturesBalanceDisplayAccount(2);
        assertEquals(false, prefs.getHideSmallCoinLiveData().getValue());
        assertEquals(2, (int) prefs.getDisplayAccountLiveData().getValue());
        MMKV store = MMKV.defaultMMKV();
        assertEquals(false, store.decodeBool("pref_hide_small_coin", true));
        // The display account is stored under the key prefs_futures_margin_mode; the 0 default in
        // decodeInt means a missing write fails this check.
        assertEquals(2, store.decodeInt("prefs_futures_margin_mode", 0));
    }
}

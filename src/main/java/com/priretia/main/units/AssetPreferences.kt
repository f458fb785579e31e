/*
 * Keeps two asset display settings in the default MMKV store and mirrors each into a StateFlow so
 * observers see changes. Each update writes the store first, then pushes the new value. The flows
 * start from the stored values when the object is first used.
 */
package com.priretia.main.units

import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object AssetPreferences {

    private const val KEY_HIDE_SMALL_COIN = "pref_hide_small_coin"
    private const val KEY_FUTURES_BALANCE_DISPLAY_ACCOUNT = "prefs_futures_margin_mode"

    private val serialization: MMKV by lazy {
        requireNotNull(MMKV.defaultMMKV())
    }

    /**
     * The flow is seeded by reading the store, so MMKV must already be set up before the object's
     * first access; requireNotNull throws otherwise.
     */
    private val shadowLiveData: MutableStateFlow<Boolean> = MutableStateFlow(hideSmallCoin)

    fun updateHideSmallCoin(enabled: Boolean) {
        serialization.encode(KEY_HIDE_SMALL_COIN, enabled)
        shadowLiveData.value = enabled
    }

    val hideSmallCoinLiveData: StateFlow<Boolean> get() = shadowLiveData

    val hideSmallCoin: Boolean
        get() = serialization.decodeBool(KEY_HIDE_SMALL_COIN, false)

    private val displayAccount: MutableStateFlow<Int> =
        MutableStateFlow(futuresBalanceDisplayAccount)

    val displayAccountLiveData: StateFlow<Int> get() = displayAccount

    val futuresBalanceDisplayAccount: Int
        get() = serialization.decodeInt(KEY_FUTURES_BALANCE_DISPLAY_ACCOUNT, 5)

    fun updateFuturesBalanceDisplayAccount(positionType: Int) {
        serialization.encode(KEY_FUTURES_BALANCE_DISPLAY_ACCOUNT, positionType)
        displayAccount.value = positionType
    }
}

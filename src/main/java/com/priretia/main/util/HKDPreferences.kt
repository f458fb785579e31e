/*
 * Stores and reads app flags and strings in the default MMKV store, with one key per setting and
 * no caching. Every getter reads the store again, so the next read sees whatever a setter last
 * wrote.
 */
package com.priretia.main.util

import com.tencent.mmkv.MMKV

object HKDPreferences {

    private const val LASTED_CONNECTABLE_DOMAIN = "prefs_lasted_connectable_domain"
    private const val CURRENT_AREA_CODE = "current_AREA_CODE"
    private const val FAST_ORDERING = "fast_ordering"
    private const val HAS_CHECK_ROOT = "has_check_root"
    private const val WEAK_PASSWORD = "weak_password"
    private const val KYC_WITHDRAW_LIMIT = "kyc_withdraw_limit"
    private const val FINANCE_MAX_BEAN = "finance_max_bean"
    private const val RECHARGE_COIN_GUIDE = "recharge_coin_guide"

    private val mmkv: MMKV by lazy {
        requireNotNull(MMKV.defaultMMKV())
    }

    @JvmStatic
    fun saveLastedConnectableDomain(lastedConnectableDomain: String) {
        mmkv.encode(LASTED_CONNECTABLE_DOMAIN, lastedConnectableDomain)
    }

    @JvmStatic
    fun getLastedConnectableDomain(): String {
        // Returns an empty string when no domain was saved or the stored value is null.
        return mmkv.decodeString(LASTED_CONNECTABLE_DOMAIN, "") ?: ""
    }

    @JvmStatic
    fun toggleFastOrdering(enable: Boolean) {
        mmkv.encode(FAST_ORDERING, enable)
    }

    @JvmStatic
    fun fastOrdering(): Boolean {
        return mmkv.decodeBool(FAST_ORDERING, false)
    }

    @JvmStatic
    fun hasCheckRoot(): Boolean = mmkv.decodeBool(HAS_CHECK_ROOT, false)

    /**
     * Only ever writes true, and returns MMKV's result for the write.
     */
    @JvmStatic
    fun setCheckRootFinished(): Boolean = mmkv.encode(HAS_CHECK_ROOT, true)

    @JvmStatic
    fun setAreaCode(value: String) {
        mmkv.encode(CURRENT_AREA_CODE, value)
    }

    fun getAreaCode(): String {
        // Falls back to +852 when no code has been stored.
        return mmkv.decodeString(CURRENT_AREA_CODE, "+852") ?: "+852"
    }

    @JvmStatic
    fun setWeakLoginPassword(value: Boolean) {
        mmkv.encode(WEAK_PASSWORD, value)
    }

    fun isWeakLoginPassword(): Boolean {
        // Reads the same key through MMKV's SharedPreferences-style getter, so it sees what
        // setWeakLoginPassword wrote.
        return mmkv.getBoolean(WEAK_PASSWORD, false)
    }

    @JvmStatic
    fun hasRechargeCoinGuide(value: Boolean) {
        mmkv.encode(RECHARGE_COIN_GUIDE, value)
    }

    @JvmStatic
    fun getRechargeCoinGuide(): Boolean {
        // With no explicit default, MMKV returns false for a missing key.
        return mmkv.decodeBool(RECHARGE_COIN_GUIDE)
    }
}

/*
 * Stores fingerprint records per uid as one JSON list under a single MMKV key. Every lookup
 * decodes the whole list, and saves and deletes rewrite it whole. Each record has a setting tip
 * counter. updateSettingTipCount bumps it and isShowSettingTip reads it, and both act only while
 * the fingerprint is disabled and the count is below 3.
 */
package com.priretia.mvvmhabit.util.fingerprint

import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV

object FingerprintPreferences {

    private const val KEY_FINGERPRINTS = "pref_fingerprints"

    private val mmkv by lazy {
        // Resolved on first access; if defaultMMKV returns null, requireNotNull throws.
        requireNotNull(MMKV.defaultMMKV())
    }

    /**
     * 指纹识别数据
     * */
    @JvmStatic
    fun fingerprint(uid: String): Fingerprint? {
        val fingerprints = fingerprints()
        if (fingerprints.isEmpty()) return null
        return fingerprints.find { it.uid == uid }
    }

    @JvmStatic
    fun fingerprints(): List<Fingerprint> {
        val json = mmkv.decodeString(KEY_FINGERPRINTS, "")
        // A missing key decodes to an empty string and yields an empty list.
        if (json.isNullOrEmpty()) return emptyList()
        return GsonUtils.fromJson(json, Fingerprints::class.java).fingerprints
    }

    /**
     * 指纹设置引导次数
     * */
    @JvmStatic
    fun updateSettingTipCount(uid: String) {
        val fingerprint = fingerprint(uid)
        // The count goes from 0 to 3 and then stops. For example, tipCount 2 is saved as 3, after
        // which this check and isShowSettingTip both fail.
        if (fingerprint != null && !fingerprint.enabled && fingerprint.tipCount < 3) {
            val tipCount = fingerprint.tipCount + 1
            saveFingerprint(fingerprint.copy(tipCount = tipCount))
        }
    }

    /**
     * 指纹保存
     * */
    @JvmStatic
    fun saveFingerprint(fingerprint: Fingerprint) {
        val currentFingerprints = fingerprints()
        val targetFingerprint = currentFingerprints.find { it.uid == fingerprint.uid }
        val updatedFingerprints = if (targetFingerprint == null) {
            currentFingerprints.toMutableList()
        } else {
            // Removes every entry with this uid, so at most one record per uid remains after
            // saving.
            currentFingerprints.filter { it.uid != fingerprint.uid }.toMutableList()
        }

        // The new or replaced record always goes to the end of the list.
        updatedFingerprints.add(fingerprint)
        mmkv.encode(KEY_FINGERPRINTS, GsonUtils.toJson(Fingerprints(updatedFingerprints)))
    }

    /**
     * 删除指定指纹
     * */
    @JvmStatic
    fun deleteFingerprint(uid: String) {
        val fingerprint = fingerprint(uid)
        // If no record exists, nothing is written.
        if (fingerprint != null) {
            val filteredFingerprints = fingerprints().filter { it.uid != fingerprint.uid }
            mmkv.encode(KEY_FINGERPRINTS, GsonUtils.toJson(Fingerprints(filteredFingerprints)))
        }
    }


    @JvmStatic
    fun isShowSettingTip(uid: String): Boolean {
        val fingerprint = fingerprint(uid)
        return fingerprint != null && !fingerprint.enabled && fingerprint.tipCount < 3
    }

}

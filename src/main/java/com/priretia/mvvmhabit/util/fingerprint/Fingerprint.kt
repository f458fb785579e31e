package com.priretia.mvvmhabit.util.fingerprint

/** A user's fingerprint sign-in setting; tipCount counts the prompts to turn it on. */
data class Fingerprint(val uid: String = "", val enabled: Boolean = false, val tipCount: Int = 0)

/**
 * The default lets a missing list read as empty.
 */
data class Fingerprints(val fingerprints: List<Fingerprint> = emptyList())

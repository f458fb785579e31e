/*
 * Maps an integer language preference stored under "SP_USER_LANG" to a Locale or to a lowercase
 * language_region string, and maps such a string back to the integer. Codes 0 to 6 are simplified
 * Chinese, English, traditional Chinese, French, German, Spanish and Japanese. getLocale,
 * getLangStr and saveLang each repeat this numbering, so a new language has to be added to all of
 * them. Any code outside 0 to 6 falls back to English.
 */
package com.priretia.mvvmhabit.utils

import com.blankj.utilcode.util.LogUtils
import java.util.Locale
import me.goldze.mvvmhabit.utils.SPUtils

/**
 * Resolves the locale only to log it and neither stores nor returns it, so code 3 just logs
 * "frFR".
 */
fun initLangType() {
    val langType = SPUtils.getInstance().getInt("SP_USER_LANG")
    var mLocale = Locale.ENGLISH;
    when (langType) {
        0 -> {
            mLocale = Locale.SIMPLIFIED_CHINESE
        }
        1 -> {
            mLocale = Locale.ENGLISH
        }
        2 -> {
            mLocale = Locale.TRADITIONAL_CHINESE
        }
        3 -> {
            mLocale = Locale.FRANCE
        }
        4 -> {
            mLocale = Locale.GERMAN
        }
        5 -> {
            mLocale = Locale("es", "ES")
        }
        6 -> {
            mLocale = Locale.JAPAN
        }
    }
    LogUtils.e("getLocale = ${mLocale.language}${mLocale.country}")


}

/**
 * Reads the preference on every call, so a value written by saveLang takes effect on the next
 * call.
 */
fun getLocale(): Locale {
    val langType = SPUtils.getInstance().getInt("SP_USER_LANG")
    var mLocale = Locale.ENGLISH;
    when (langType) {
        0 -> {
            mLocale = Locale.SIMPLIFIED_CHINESE
        }
        1 -> {
            mLocale = Locale.ENGLISH
        }
        2 -> {
            mLocale = Locale.TRADITIONAL_CHINESE
        }
        3 -> {
            mLocale = Locale.FRANCE
        }
        4 -> {
            mLocale = Locale.GERMAN
        }
        5 -> {
            mLocale = Locale("es", "ES")
        }
        6 -> {
            mLocale = Locale.JAPAN
        }
    }
    return mLocale
}

/**
 * Produces the same string format that saveLang accepts, so code 2 gives "zh_hk" and saving
 * "zh_hk" stores 2 again.
 */
fun getLangStr(): String {
    val langType = SPUtils.getInstance().getInt("SP_USER_LANG")
    var mLang = "en_us"
    when (langType) {
        0 -> {
            mLang = "zh_cn"
        }
        1 -> {
            mLang = "en_us"
        }
        2 -> {
            mLang = "zh_hk"
        }
        3 -> {
            mLang = "fr_fr"
        }
        4 -> {
            mLang = "de_de"
        }
        5 -> {
            mLang = "es_es"
        }
        6 -> {
            mLang = "ja_jp"
        }
    }
    return mLang
}

/**
 * An unrecognised string stores 1, so "it_it" is saved as English.
 */
fun saveLang(lang: String) {
    var mLangType = 1
    when (lang) {
        "zh_cn" -> {
            mLangType = 0
        }
        "en_us" -> {
            mLangType = 1
        }
        "zh_hk" -> {
            mLangType = 2
        }
        "fr_fr" -> {
            mLangType = 3
        }
        "de_de" -> {
            mLangType = 4
        }
        "es_es" -> {
            mLangType = 5
        }
        "ja_jp" -> {
            mLangType = 6
        }
    }
    SPUtils.getInstance().put("SP_USER_LANG", mLangType)
}

//cn zh_cn en en_us hk zh_hk fr fr_fr es es_es de de_de ja ja_jp
@Suppress("SpellCheckingInspection")
fun getLocaleByUnity(unityLan: String): String {
    // Short codes are not ISO language codes. "cn" maps to "zh_cn", and "en" or any unknown code
    // falls through to "en_us".
    return when (unityLan) {
        "cn" -> {
            "zh_cn"
        }
        "hk" -> {
            "zh_hk"
        }
        "fr" -> {
            "fr_fr"
        }
        "es" -> {
            "es_es"
        }
        "de" -> {
            "de_de"
        }
        "ja" -> {
            "ja_jp"
        }
        else -> {
            "en_us"
        }
    }
}

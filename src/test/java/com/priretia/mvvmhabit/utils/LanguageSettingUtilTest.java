/*
 * Checks that the saved language decides both the Locale and the lowercase code that
 * LanguageSettingUtilKt reports, giving English and en_us when nothing is saved or the saved code
 * is not recognised.
 */
package com.priretia.mvvmhabit.utils;

import static org.junit.Assert.assertEquals;

import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingUtilTest {
    @Test
    public void savedLanguageGivesItsLocaleAndCode() {
        assertEquals(Locale.ENGLISH, LanguageSettingUtilKt.getLocale());
        assertEquals("en_us", LanguageSettingUtilKt.getLangStr());

        // getLocaleByUnity turns hk into the value that saveLang stores, which reads back as
        // traditional Chinese and zh_hk.
        LanguageSettingUtilKt.saveLang(LanguageSettingUtilKt.getLocaleByUnity("hk"));
        assertEquals(Locale.TRADITIONAL_CHINESE, LanguageSettingUtilKt.getLocale());
        assertEquals("zh_hk", LanguageSettingUtilKt.getLangStr());

        // an unknown code is kept as English
        LanguageSettingUtilKt.saveLang("xx_xx");
        assertEquals(Locale.ENGLISH, LanguageSettingUtilKt.getLocale());
        assertEquals("en_us", LanguageSettingUtilKt.getLangStr());
    }
}

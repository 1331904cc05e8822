package com.dalriro.health.app.thirdparty;

import static org.junit.Assert.assertEquals;

import com.dalriro.health.app.utils.PinyinUtils;

import org.junit.Test;

/**
 * The country/region pickers group and sort Chinese names by the letters PinyinUtils gives
 * (TinyPinyin's stand-in in stubs/): upper-case pinyin without tones, other characters as they are.
 */
public class PinyinUtilsTest {

    @Test
    public void chineseNamesGiveThePinyinThePickerSortsBy() {
        assertEquals("XIANGGANG", PinyinUtils.INSTANCE.toPinyin("香港", ""));
        assertEquals("AOMEN", PinyinUtils.INSTANCE.toPinyin("澳门", ""));
        // The separator goes between every two characters; Latin letters and digits stay as written.
        assertEquals("ZHONG GUO 2 b", PinyinUtils.INSTANCE.toPinyin("中国2b", " "));
    }
}

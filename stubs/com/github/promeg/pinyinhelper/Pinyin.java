// Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not served by any registry).
// Chinese characters become upper-case pinyin without tones through Android's own ICU
// transliterator ("Han-Latin"); every other character stays as it is, as TinyPinyin does.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

public final class Pinyin {
    private static Transliterator hanLatin;

    private Pinyin() {
    }

    public static final class Config {
        Config() {
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        hanLatin();
    }

    private static synchronized Transliterator hanLatin() {
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return hanLatin;
    }

    private static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == '\u3007';
    }

    private static String toPinyin(char c) {
        return isChinese(c) ? hanLatin().transliterate(String.valueOf(c)) : String.valueOf(c);
    }

    /** Each character's pinyin (or the character itself), joined by the separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            out.append(toPinyin(str.charAt(i)));
            if (i != str.length() - 1) out.append(separator);
        }
        return out.toString();
    }
}

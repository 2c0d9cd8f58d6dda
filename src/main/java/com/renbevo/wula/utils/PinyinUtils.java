/*
 * Converts Chinese text to toneless lowercase pinyin through a single, lazily created ICU
 * transliterator. It also derives a one-letter index key from the first character.
 */
package com.renbevo.wula.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 汉字转拼音（系统ICU的Han-Latin转换），用于城市、客户的字母索引和推送标签
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * synchronized guards both the lazy creation and every transliterate call on the single shared
     * instance.
     */
    private static synchronized String toLatin(String text) {
        if (transliterator == null) {
            // "Latin-ASCII" strips the tone marks that "Han-Latin" produces, so 深 gives "shen"
            // rather than "shēn".
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }

    /**
     * 全拼，去掉声调和空格，如 "深圳" 得到 "shenzhen"
     */
    public static String ccs2Pinyin(String chinese) {
        if (TextUtils.isEmpty(chinese)) return "";
        // Han-Latin separates syllables with spaces, which are removed here, so "深圳" joins to
        // "shenzhen".
        return toLatin(chinese).replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
    }

    /**
     * 首字的拼音首字母（小写），不是字母时返回 "#"
     */
    public static String getPinyinFirstLetterWittChat(String text) {
        if (TextUtils.isEmpty(text)) return "#";
        String first = ccs2Pinyin(text.substring(0, 1));
        // Latin letters pass through unchanged, so "Apple" gives "a", while digits, symbols and
        // non-ASCII letters give "#".
        if (first.length() > 0 && Character.isLetter(first.charAt(0)) && first.charAt(0) < 128) {
            return first.substring(0, 1);
        }
        return "#";
    }
}

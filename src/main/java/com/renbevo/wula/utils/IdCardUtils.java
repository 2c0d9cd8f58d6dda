/*
 * Validates 18-character ID numbers by their format, embedded birth date and check character, and
 * derives the holder's age. Both paths use getBirthday, which parses characters 7 to 14 strictly
 * and rejects dates after now.
 */
package com.renbevo.wula.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 18位居民身份证号校验与年龄计算
 */
public class IdCardUtils {

    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODE = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 格式、出生日期和最后一位校验码都正确才返回true（校验码X需大写）
     */
    public static boolean isIdCard(String idCard) {
        // Only an uppercase X is allowed in the last place, and the birth date must be valid
        // before the checksum runs.
        if (idCard == null || !idCard.matches("\\d{17}[\\dX]")) return false;
        if (getBirthday(idCard) == null) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits is multiplied by its WEIGHT entry, and the sum modulo 11
            // picks the expected last character from CHECK_CODE.
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        return CHECK_CODE[sum % 11] == idCard.charAt(17);
    }

    /**
     * 按号码中的出生日期计算周岁，号码不完整或日期无效时返回0
     */
    public static int getAge(String idCard) {
        // Only the length is checked here, not the format or the check character.
        Date birthday = idCard == null || idCard.length() != 18 ? null : getBirthday(idCard);
        if (birthday == null) return 0;
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // A year is subtracted when this year's birthday has not come yet: someone born on 15 June
        // 2000 is 23 on 14 June 2024 and 24 from 15 June.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) age--;
        return Math.max(age, 0);
    }

    private static Date getBirthday(String idCard) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(idCard.substring(6, 14));
            // Birth dates parse to midnight, so a birth date of today is still accepted.
            return date.after(new Date()) ? null : date;
        } catch (ParseException e) {
            return null;
        }
    }
}

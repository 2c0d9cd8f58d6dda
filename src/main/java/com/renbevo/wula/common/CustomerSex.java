/*
 * Customer sex codes with two label lookups. MAN (0) gives the male label, and every other value,
 * out-of-range codes included, gives the WOMAN label.
 */
package com.renbevo.wula.common;

public final class CustomerSex {
    /**
     * 客户性别
     * 0. 男  1.女士
     */
    public static final int MAN = 0;
    public static final int WOMAN = 1;

    public static String valueOf(int sex) {
        return sex == MAN ? "男" : "女";
    }

    public static String valueShow(int sex) {
        return sex == MAN ? "先生" : "女士";
    }
}

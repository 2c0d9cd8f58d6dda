/*
 * Integer codes for the kind of item a store share refers to; the values skip 4 and 5.
 */
package com.renbevo.wula.app.field;

public class StoreShareType {
    public static final int GARDEN = 1;
    public static final int ACTION = 2;
    public static final int STORE = 3;
    public static final int GARDEN_ONLIE = 6;
    public static final int SPECIAL = 7;
    public static final int GARDEN_SCORE = 8;

}

/*
 * Integer codes for an intermediary user's type. The values used are 1, 2 and 4, with no 3.
 */
package com.renbevo.wula.common;

public class UserIdentityType {
    /**
     * 中介用户类型，1.园区 2.实力中介 4.普通中介
     */
    public static final int GARDEN = 1;
    public static final int INTERMEDIARY = 2;
    public static final int FREE = 4;
}

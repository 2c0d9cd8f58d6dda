/*
 * Integer codes for the corner badges on a park listing, with a lookup that returns each code's
 * display label.
 */
package com.renbevo.wula.common;

public class GardenCornerType {
    /**
     * 园区角标
     * 1.热盘  2.热销  3.高佣
     */

    public static final int HOT = 1;
    public static final int SALE = 2;
    public static final int COMMISSION = 3;

    /**
     * Only 1, 2 and 3 have a label. Any other code returns null, so callers that show the result
     * must handle a missing badge.
     */
    public static String valueOf(int type) {
        if (type == HOT) {
            return "热盘";
        } else if (type == SALE) {
            return "热销";
        } else if (type == COMMISSION) {
            return "高佣";
        } else {
            return null;
        }
    }
}

/*
 * Customer grades A to D, each bound to the integer code 0 to 3 that data uses in place of the
 * letter.
 */
package com.renbevo.wula.common;

public enum CustomerGrade {
    /*
     * 客户分级
     * 0.等级A  1.等级B  2.等级C  3.等级D
     */
    A(0), B(1), C(2), D(3);
    int grade;

    CustomerGrade(int grade) {
        this.grade = grade;
    }

    /**
     * Looks up the grade by its code and returns the letter name, for example 2 gives "C"; codes
     * outside 0 to 3 return null.
     */
    public static String valueOf(int grade) {
        for (CustomerGrade g : CustomerGrade.values()) {
            if (g.grade == grade) {
                return g.name();
            }
        }
        return null;
    }
}

/*
 * Pairs a sign-in date string with a checked flag. Both are set at construction and stay public.
 */
package com.renbevo.wula.entity;

public class TaskForReward {

    public boolean isCheck;
    public String signDate;

    public TaskForReward(boolean isCheck, String signDate) {
        this.isCheck = isCheck;
        this.signDate = signDate;
    }
}

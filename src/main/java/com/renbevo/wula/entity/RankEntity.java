/*
 * Read-only ranking row with avatar, name, count, amount and weekly trend. There are no setters or
 * constructors, so every field keeps its default until parsing fills it.
 */
package com.renbevo.wula.entity;

/**
 * 排行榜（GetTopRankingList 的 rankingList）。result：1 上升，2 持平，3 下降（同比上周）。
 */
public class RankEntity {
    private String imgface;
    private String realName;
    private int nums;
    /**
     * The amount is kept as a String while nums is an int, so any arithmetic on it needs parsing
     * first.
     */
    private String amount;
    private int result;

    public String getImgface() {
        return imgface;
    }

    public String getRealName() {
        return realName;
    }

    public int getNums() {
        return nums;
    }

    public String getAmount() {
        return amount;
    }

    public int getResult() {
        return result;
    }
}

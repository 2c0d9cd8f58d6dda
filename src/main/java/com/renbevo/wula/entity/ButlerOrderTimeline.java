/*
 * One timeline row; the constructor sets all four public fields, which stay mutable afterwards.
 */
package com.renbevo.wula.entity;

public class ButlerOrderTimeline {

  public int stage;//阶段描述
  public String desc;//结果描述
  public String date;//时间
  public boolean isTop;//是否第一条

  public ButlerOrderTimeline(int stage, String desc, String date, boolean isTop) {
    this.stage = stage;
    this.desc = desc;
    this.date = date;
    this.isTop = isTop;
  }
}

/*
 * Extends BaseResult with a totalNum count and a list of EntrustOrderEntity items.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class ButlerOrderRes extends BaseResult {

  public int totalNum;
  public List<EntrustOrderEntity> data;

}

package com.renbevo.wula.entity;

/**
 * Count fields default to 0 when a key is absent from the payload.
 */
public class ButlerData {

  /**
   * dealNum : 0 成交数 custNum : 0 推荐客户数 followNum : 1 跟进中数 invalidNum : 0 无效数 noUzNum : 8
   * 待提交数 paymentNum : 0 结算中数
   */

  public int dealNum;
  public int custNum;
  public int followNum;
  public int invalidNum;
  public int noUzNum;
  public int paymentNum;
}

/*
 * Serializable id, name and check-flag item that Gson can fill from several JSON shapes.
 * attributeId and attributeName accept their main key or any listed alternate, and isCheck is read
 * from BoxChecked.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attribute implements Serializable {
  /**
   * When one JSON object carries more than one of these keys, Gson keeps the value it reads last.
   */
  @SerializedName(value = "asId", alternate = {"AvValue", "BoxValue", "coId"})
  private int attributeId;
  @SerializedName(value = "avType", alternate = {"AvText", "BoxName", "coName"})
  private String attributeName;
  @SerializedName("BoxChecked")
  private int isCheck;

  public int getAttributeId() {
    return attributeId;
  }

  public void setAttributeId(int attributeId) {
    this.attributeId = attributeId;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public int getIsCheck() {
    return isCheck;
  }

  public void setIsCheck(int isCheck) {
    this.isCheck = isCheck;
  }

  /**
   * True only for exactly 1; 0, which is the default when BoxChecked is absent, or any other value
   * gives false.
   */
  public boolean isChecked(){
    return isCheck == 1;
  }
}

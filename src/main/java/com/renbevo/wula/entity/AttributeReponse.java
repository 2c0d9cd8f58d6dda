/*
 * Response with an int status, string AsId and AvType, and a list of FilterAttribute. Gson reads
 * that list from the JSON key Attribute because of the annotation.
 */
package com.renbevo.wula.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttributeReponse {

  private int status;
  private String AsId;
  private String AvType;
  @SerializedName("Attribute")
  private List<FilterAttribute> attributeList;

  /**
   * Success means a status of exactly 200. Any other code, including 0 when status is missing,
   * counts as failure.
   */
  public boolean isSuccessful() {
    return status == 200;
  }

  public String getAsId() {
    return AsId;
  }

  public void setAsId(String asId) {
    AsId = asId;
  }

  public String getAvType() {
    return AvType;
  }

  public void setAvType(String avType) {
    AvType = avType;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public List<FilterAttribute> getAttributeList() {
    return attributeList;
  }

  public void setAttributeList(List<FilterAttribute> attributeList) {
    this.attributeList = attributeList;
  }
}

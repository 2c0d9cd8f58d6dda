/*
 * Bean for one comment, with a private field and a getter and setter pair for each value. A
 * comment carries its own id, date string and text. It also names two users: a main user with
 * image, company, id and name, and a quoted user with only an id and name.
 */
package com.renbevo.wula.entity;

/**
 * 圈子评论
 */
public class CircleCommentEntity {

  private String cicMainImgFace;
  private String cicMainCompany;
  private int cicId;
  private String cicDate;
  private String cicDetails;
  private int cicMainUaId;
  private String cicMainName;
  /**
   * The quoted user's id defaults to 0 and the name to null until they are set.
   */
  private int cicQuoteUaId;
  private String cicQuoteName;

  public String getCicMainImgFace() {
    return cicMainImgFace;
  }

  public void setCicMainImgFace(String cicMainImgFace) {
    this.cicMainImgFace = cicMainImgFace;
  }

  public String getCicMainCompany() {
    return cicMainCompany;
  }

  public void setCicMainCompany(String cicMainCompany) {
    this.cicMainCompany = cicMainCompany;
  }

  public int getCicId() {
    return cicId;
  }

  public void setCicId(int cicId) {
    this.cicId = cicId;
  }

  public String getCicDate() {
    return cicDate;
  }

  public void setCicDate(String cicDate) {
    this.cicDate = cicDate;
  }

  public String getCicDetails() {
    return cicDetails;
  }

  public void setCicDetails(String cicDetails) {
    this.cicDetails = cicDetails;
  }

  public int getCicMainUaId() {
    return cicMainUaId;
  }

  public void setCicMainUaId(int cicMainUaId) {
    this.cicMainUaId = cicMainUaId;
  }

  public String getCicMainName() {
    return cicMainName;
  }

  public void setCicMainName(String cicMainName) {
    this.cicMainName = cicMainName;
  }

  public int getCicQuoteUaId() {
    return cicQuoteUaId;
  }

  public void setCicQuoteUaId(int cicQuoteUaId) {
    this.cicQuoteUaId = cicQuoteUaId;
  }

  public String getCicQuoteName() {
    return cicQuoteName;
  }

  public void setCicQuoteName(String cicQuoteName) {
    this.cicQuoteName = cicQuoteName;
  }
}

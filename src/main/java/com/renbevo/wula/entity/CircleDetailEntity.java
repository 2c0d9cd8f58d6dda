/*
 * Extends CircleEntity with a list of CircleCommentEntity, held by reference through a plain
 * getter and setter and null until set.
 */
package com.renbevo.wula.entity;

import java.util.List;

/**
 * 帖子详细
 */
public class CircleDetailEntity extends CircleEntity {

  private List<CircleCommentEntity> commentArr;

  public List<CircleCommentEntity> getCommentArr() {
    return commentArr;
  }

  public void setCommentArr(List<CircleCommentEntity> commentArr) {
    this.commentArr = commentArr;
  }
}

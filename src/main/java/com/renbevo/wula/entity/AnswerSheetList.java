/*
 * Public-field record of one answer sheet: ids, a submit time string, a score and an answer type
 * with its text.
 */
package com.renbevo.wula.entity;

public class AnswerSheetList {

    public int uasId;
    public String subTime;
    public double finalScore;
    public int answerType;
    public String answerTypeText;
    public int qsnId;

}

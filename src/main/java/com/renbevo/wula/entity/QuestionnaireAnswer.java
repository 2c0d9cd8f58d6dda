package com.renbevo.wula.entity;

public class QuestionnaireAnswer {
    /**
     * anConent : 寒暄问候
     * anId : 250251
     * qsId : 9354
     * question : 1.欢迎词（体现案场接待规范，要求有礼貌，有示礼动作）
     * score : 20
     * type : 0
     */

    public String anConent;
    public int anId;
    public int qsId;
    public String question;
    /**
     * score is a string, so convert it before adding scores.
     */
    public String score;
    public int type;
}

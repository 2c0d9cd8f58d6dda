/*
 * A response that carries one questionnaire: its qsnId, its name and its list of questions. In the
 * sample, each question has a type, its text, a qsId and answer options. Each option carries an
 * anId and a score written as a string, such as "20". The qsIds here match the qsIds sent back in
 * QuestionnaireAnswers, and qsnId ties a submission to this questionnaire.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class QuestionnaireEntity extends BaseResponse {
    /**
     * qsnId : 1
     * qsnName : 案场接待调查问卷
     * questionList : [{"type":0,"question":"1.欢迎词（体现案场接待规范，要求有礼貌，有示礼动作）","qsId":9354,"answerList":[{"score":"20","anConent":"寒暄问候","anId":250251},{"score":"15","anConent":"礼貌提问","anId":250252},{"score":"10","anConent":"主动介绍案场环境","anId":250253},{"score":"5","anConent":"简单自我介绍","anId":250254}]},{"type":0,"question":"2.全程专业度","qsId":9355,"answerList":[{"score":"40","anConent":"倾听客户述求","anId":250255},{"score":"30","anConent":"独白流畅生动","anId":250256},{"score":"20","anConent":"语言专业","anId":250257},{"score":"10","anConent":"仪容形象","anId":0}]},{"type":0,"question":"3.脉络介绍（介绍面面周全，主次分明）","qsId":9356,"answerList":[{"score":"30","anConent":"先展板后模型","anId":250260},{"score":"25","anConent":"先模型展板后沙盘","anId":250259},{"score":"20","anConent":"直接沙盘介绍","anId":250258},{"score":"10","anConent":"任意介绍","anId":250261}]},{"type":0,"question":"4","qsId":9357,"answerList":[{"score":"20","anConent":"寒暄问候","anId":250251},{"score":"15","anConent":"礼貌提问","anId":250252},{"score":"10","anConent":"主动介绍案场环境","anId":250253},{"score":"5","anConent":"简单自我介绍","anId":250254}]},{"type":1,"question":"5","qsId":9358,"answerList":[{"score":"20","anConent":"寒暄问候","anId":250251},{"score":"15","anConent":"礼貌提问","anId":250252},{"score":"10","anConent":"主动介绍案场环境","anId":250253},{"score":"5","anConent":"简单自我介绍","anId":250254}]},{"type":2,"question":"6","qsId":9359,"answerList":[{"score":"20","anConent":"寒暄问候","anId":250251},{"score":"15","anConent":"礼貌提问","anId":250252},{"score":"10","anConent":"主动介绍案场环境","anId":250253},{"score":"5","anConent":"简单自我介绍","anId":250254}]},{"type":3,"question":"7","qsId":9360,"answerList":[{"score":"20","anConent":"寒暄问候","anId":250251},{"score":"15","anConent":"礼貌提问","anId":250252},{"score":"10","anConent":"主动介绍案场环境","anId":250253},{"score":"5","anConent":"简单自我介绍","anId":250254}]}]
     */

    public int qsnId;
    public String qsnName;
    /**
     * Holds the questions in the order they were parsed. When the key is absent the list stays
     * null rather than empty, so check it before iterating.
     */
    public List<GardenScoreEntity> questionList;

}

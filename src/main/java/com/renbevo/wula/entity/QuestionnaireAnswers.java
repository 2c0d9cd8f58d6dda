/*
 * A submission for one questionnaire: its qsnId, the chosen answer for each question, and a final
 * score kept as a string.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class QuestionnaireAnswers {
    /**
     * qsnId : 28077
     * answerList : [{"anId":250251,"qsId":9354},{"anId":0,"qsId":9355},{"anId":0,"qsId":9356},{"anId":0,"qsId":9357},{"anId":0,"qsId":9358},{"anId":0,"qsId":9359},{"anId":0,"qsId":9360}]
     * finalScore : 70
     */

    public int qsnId;
    public String finalScore;
    public List<QuestionnaireAnswer> answerList;

    public int uasId;
}

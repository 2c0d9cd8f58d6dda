/*
 * Holds one question with its type code (one of the five constants), text, remark and a list of
 * OptionsList answers, each carrying an option label and a score string.
 */
package com.renbevo.wula.entity;

import java.util.List;

public class GardenScoreEntity {
    public static final int SINGLE = 1;//单选
    public static final int MULTI = 2;//多选
    public static final int INPUT = 3;//手填
    public static final int YEAR = 4;//年
    public static final int GARDEN = 5;//楼盘
    public int type;
    public String qsNo;
    public int qsId;
    public String question;
    private int isRequired;

    /**
     * Only a stored value of 1 counts as required; 0 or any other number reads as optional.
     */
    public boolean isRequired() {
        return isRequired == 1;
    }

    public List<OptionsList> optionsList;
    public int viewId;
    public String qsRemark;

    public static class OptionsList{
        public String option;
        public int qsId;
        public int aoId;
        public int viewId;
        public String score;
    }
}

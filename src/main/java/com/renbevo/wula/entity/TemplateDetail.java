/*
 * Display settings of one template. Most text items have their content, color, length and size;
 * the template also holds image paths and a name.
 */
package com.renbevo.wula.entity;

import com.renbevo.wula.utils.CommonUtil;

import java.io.Serializable;

public class TemplateDetail implements Serializable{
    public String ptId;
    public int ptType;
    public String ptTitle;
    public String ptTitleColor;
    public String ptGName;
    public String ptGNameColor;
    public int ptGNameLen;
    public String ptArea;
    public String ptAreaColor;
    public int ptAreaLen;
    public String ptAcreage;
    public String ptAcreageColor;
    public int ptAcreageLen;
    public String ptAvgPrice;
    public String ptAvgPriceColor;
    public int ptAvgPriceLen;
    public String ptTagTxt;
    public String ptTagTxtColor;
    public int ptTagTxtLen;
    public String ptFeature;
    public String ptFeatureLen;
    public String ptBgImg;
    public String ptMainImg;
    public String ptShowImg;
    public String ptDownImg;
    public String ptUpImg;
    public String ptName;
    public int ptAreaSize;
    public int ptAcreageSize;
    public int ptAvgPriceSize;
    public int ptTagTxtSize;
    public int ptOpenDateSize;

    /**
     * Converts ptId with CommonUtil.convertInteger and tests it strictly above 8. An id that
     * converts to 9 counts as new, and 8 does not. TemplateList applies the same test.
     */
    public boolean isNewTemplate(){
        return CommonUtil.convertInteger(ptId) > 8;
    }
}

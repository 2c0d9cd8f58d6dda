/*
 * Summary of one template. isNewTemplate uses the same above-8 ptId test as TemplateDetail.
 */
package com.renbevo.wula.entity;

import com.renbevo.wula.utils.CommonUtil;

import java.io.Serializable;

public class TemplateList implements Serializable{
    public String ptId;
    public String type;
    public String showImg;

    public boolean isNewTemplate(){
        return CommonUtil.convertInteger(ptId) > 8;
    }
}

/*
 * Serializable holder for one follow entry: a type code with its text, a source id, content, a
 * description and a time string.
 */
package com.renbevo.wula.entity;

import java.io.Serializable;

public class CustomerFollowEntity implements Serializable {
    public String content; //根据srcType填入内容
    public String describe;
    public int srcId;
    public int srcType;
    public String srcTypeText;
    public String actualTime;



}
